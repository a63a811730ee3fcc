package unnamed;

/** Which notifications the program shows of what a controller does. */
public class NotificationSettings {
    private volatile boolean showTrackSelectionNotifications = true;

    public boolean shouldShowTrackSelectionNotifications() {
        return showTrackSelectionNotifications;
    }

    public void setShouldShowTrackSelectionNotifications(final boolean shouldShow) {
        showTrackSelectionNotifications = shouldShow;
    }
}
