/*
 * Checks that AvatarColorAssigner keeps static groups of viewer items by user id. A user's first
 * viewer draws a circleColors index from the assigner's replaceable random source, and later
 * viewers of the same user reuse that colour. The test also checks that clear empties every group.
 */
package co.valmera.app.ui.live.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.valmera.app.ui.live.model.LiveViewerGroup;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.Random;

public class AvatarColorAssignerTest {

    /**
     * The assigner's state is static, so each test clears the groups and restores a fresh Random;
     * otherwise one test's groups and stubbed draws would leak into the next.
     */
    @After
    public void reset() {
        AvatarColorAssigner.clear();
        AvatarColorAssigner.random = new Random();
    }

    @Test
    public void viewersOfOneUserShareOneColour() {
        // Two users draw colours 4 and 1 of circleColors.
        AvatarColorAssigner.random = new Random() {
            private int draws;

            @Override
            public int nextInt(int bound) {
                // The first call returns 4 and every later call returns 1. If u1's second viewer
                // drew again, it would get circleColors[1], and the shared-colour checks below
                // would fail.
                return draws++ == 0 ? 4 : 1;
            }
        };

        AvatarColorAssigner.addToGroup("u1", "Anna");
        AvatarColorAssigner.addToGroup("u2", "Ben");
        AvatarColorAssigner.addToGroup("u1", "Anna again");

        List<LiveViewerGroup> groups = AvatarColorAssigner.getGroups();
        assertEquals(2, groups.size());
        // The group added to last moves to the end.
        assertEquals("u2", groups.get(0).getUserId());
        assertEquals(AvatarColorAssigner.circleColors[1], groups.get(0).getItems().get(0).getColor());
        LiveViewerGroup anna = groups.get(1);
        assertEquals("u1", anna.getUserId());
        assertEquals(2, anna.getItems().size());
        assertEquals(AvatarColorAssigner.circleColors[4], anna.getItems().get(0).getColor());
        assertEquals(AvatarColorAssigner.circleColors[4], anna.getItems().get(1).getColor());

        AvatarColorAssigner.clear();
        assertTrue(AvatarColorAssigner.getGroups().isEmpty());
    }
}
