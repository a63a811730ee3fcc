package unnamed;

/** Told when a refresh of the activation has finished. */
public interface RefreshListener {
    /** @param error the failure of the refresh, or null if it succeeded. */
    void onRefreshFinished(Exception error);
}
