package co.valmera.app.ui.live.model;

/**
 * One viewer of a live session; color is the drawable resource id of its avatar.
 */
public class LiveViewerItem {
    private final String userId;
    private final String viewerName;
    private final boolean host;
    private int color;

    public LiveViewerItem(String userId, String viewerName, boolean host) {
        this.userId = userId;
        this.viewerName = viewerName;
        this.host = host;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
