/*
 * Ties one fixed user id to a list of viewer items. setItems swaps in a new list, and the list is
 * stored as passed and not copied.
 */
package co.valmera.app.ui.live.model;

import java.util.List;

/**
 * The viewer items of one user id.
 */
public class LiveViewerGroup {
    private final String userId;
    private List<LiveViewerItem> items;

    public LiveViewerGroup(String userId, List<LiveViewerItem> items) {
        this.userId = userId;
        this.items = items;
    }

    public String getUserId() {
        return userId;
    }

    public List<LiveViewerItem> getItems() {
        return items;
    }

    public void setItems(List<LiveViewerItem> items) {
        this.items = items;
    }
}
