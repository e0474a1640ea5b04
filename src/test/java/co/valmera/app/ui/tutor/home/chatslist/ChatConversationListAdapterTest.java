/*
 * Runs ChatConversationListAdapter inside a real RecyclerView under Robolectric, checking how rows
 * are bound, how filtering works, how taps are delivered and how ButterKnife unbinding behaves.
 * The setup builds an activity and gives the adapter three conversations and a listener that
 * records each tap in clicked. It then lays out the list by hand so that rows exist as view
 * holders. Filtering finishes through a callback, so the filter helper waits for it while idling
 * the main looper, lays out again and reads back the names shown.
 */
package co.valmera.app.ui.tutor.home.chatslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valmera.app.data.model.chat.Conversation;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.chat.Participant;
import co.valmera.app.utils.ChatConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatConversationListAdapterTest {
    private static final int ONE_2_ONE = ChatConstants.ConversationType.ONE_2_ONE.getValue();
    /**
     * Any code other than ONE_2_ONE serves here; GROUP only has to differ so the row is bound as a
     * group.
     */
    private static final int GROUP = ONE_2_ONE + 1;

    /**
     * A one-to-one chat with a null name, so its row title must come from its only participant.
     * Its current message time makes the timing text appear.
     */
    private final Conversation withAnna = new Conversation(ONE_2_ONE, null,
            Collections.singletonList(new Participant("Anna", null)), new Message("See you", new Date()));
    /**
     * A group with null participants and a message whose time is null; row 1 expects both message
     * views hidden.
     */
    private final Conversation algebraGroup = new Conversation(GROUP, "Algebra", null, new Message("Homework", null));
    private final Conversation withBen = new Conversation(ONE_2_ONE, null,
            Collections.singletonList(new Participant("Ben", null)), new Message("Thanks for the lesson", new Date()));

    /**
     * Receives, in tap order, each conversation the listener is handed.
     */
    private final List<Conversation> clicked = new ArrayList<>();
    private ChatConversationListAdapter adapter;
    private RecyclerView recyclerView;

    @Before
    public void showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is clicked::add, so every tapped row appends its conversation to clicked.
        adapter = new ChatConversationListAdapter(activity,
                new ArrayList<>(Arrays.asList(withAnna, algebraGroup, withBen)), clicked::add);
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // RecyclerView only creates and binds holders during layout, so without this pass
        // findViewHolderForAdapterPosition would return null.
        layOut();
    }

    @After
    public void idle() {
        // Drains work still queued on the main looper so that none of it runs during the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void layOut() {
        // Exact specs of 1080 by 1920 give the list a fixed size, tall enough for all three rows
        // to be laid out and found by position.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }

    private ChatConversationListAdapter.ChatConversationViewHolder row(int position) {
        // The cast result is null for any position that has no laid-out holder, and callers use it
        // without checking.
        return (ChatConversationListAdapter.ChatConversationViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Runs the adapter's Filter with the query and returns the row titles shown afterwards, in
     * order.
     */
    private List<String> filter(CharSequence query) throws InterruptedException {
        // The flag sits in a one-element array so the completion lambda can set it.
        boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        // Polls up to 500 times at 10 ms, about five seconds in all, idling the main looper each
        // round so the posted result delivery can run.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        // The new results need another layout pass before rows can be read by position.
        layOut();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // For a group, textViewUserName holds the group's name, and for a one-to-one chat it
            // holds the participant's name, as the first test checks.
            names.add(row(i).textViewUserName.getText().toString());
        }
        return names;
    }

    @Test
    public void rowsShowTheirConversations() {
        assertEquals(3, adapter.getItemCount());
        ChatConversationListAdapter.ChatConversationViewHolder anna = row(0);
        assertEquals("Anna", anna.textViewUserName.getText().toString());
        assertEquals("See you", anna.textViewLastMessage.getText().toString());
        assertEquals(View.VISIBLE, anna.textViewLastMessageTiming.getVisibility());
        // The timing text is visible and not empty because Anna's message carries a time.
        assertTrue(anna.textViewLastMessageTiming.getText().length() > 0);
        assertEquals(View.GONE, anna.common_layout_footer.getVisibility());
        assertEquals(View.VISIBLE, anna.divider.getVisibility());

        // A group shows its own name and the group drawable; a message with no time is hidden.
        ChatConversationListAdapter.ChatConversationViewHolder group = row(1);
        assertEquals("Algebra", group.textViewUserName.getText().toString());
        assertNotNull(group.imageViewUser.getDrawable());
        // Even the message text "Homework" is hidden when its time is null. INVISIBLE, unlike
        // GONE, keeps the space these views take.
        assertEquals(View.INVISIBLE, group.textViewLastMessage.getVisibility());
        assertEquals(View.INVISIBLE, group.textViewLastMessageTiming.getVisibility());

        ChatConversationListAdapter.ChatConversationViewHolder last = row(2);
        // Only the last row shows the footer and hides the divider, the reverse of row 0.
        assertEquals(View.VISIBLE, last.common_layout_footer.getVisibility());
        assertEquals(View.GONE, last.divider.getVisibility());
    }

    @Test
    public void filterMatchesParticipantNameConversationNameOrMessage() throws Exception {
        // Matching ignores case, so "anNA" finds Anna only, through her participant name.
        assertEquals(Collections.singletonList("Anna"), filter("anNA"));
        // A later query searches the full list, not the last result.
        assertEquals(Collections.singletonList("Algebra"), filter("alg"));
        // "LESSON" matches only Ben's last message, "Thanks for the lesson", since no name
        // contains it.
        assertEquals(Collections.singletonList("Ben"), filter("LESSON"));
        assertEquals(Collections.emptyList(), filter("physics"));
        // A null query keeps the list shown.
        assertEquals(Collections.emptyList(), filter(null));
        // An empty query brings back all three rows in their first order.
        assertEquals(Arrays.asList("Anna", "Algebra", "Ben"), filter(""));
    }

    @Test
    public void tappedRowReachesTheListener() {
        // Taps row 2, idles, then taps row 0. clicked must then hold Ben before Anna, which shows
        // that each row reports its own conversation and that order is kept.
        row(2).mainLayoutClick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(0).mainLayoutClick.performClick();

        assertEquals(Arrays.asList(withBen, withAnna), clicked);
    }

    @Test
    public void unbindClearsTheBindingOnce() {
        ChatConversationListAdapter.ChatConversationViewHolder holder = row(0);
        // Binds the holder a second time to get an Unbinder of its own; unbinding it nulls the
        // bound fields and removes the click listener that binding set.
        Unbinder unbinder = ButterKnife.bind(holder, holder.itemView);
        View rowView = holder.mainLayoutClick;

        unbinder.unbind();

        assertNull(holder.textViewUserName);
        assertNull(holder.mainLayoutClick);
        // The row view still exists through rowView, but it no longer has a click listener.
        assertFalse(rowView.hasOnClickListeners());
        try {
            // A second unbind must throw IllegalStateException with ButterKnife's message;
            // reaching fail means it did not.
            unbinder.unbind();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Bindings already cleared.", expected.getMessage());
        }
    }
}
