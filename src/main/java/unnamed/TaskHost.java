package unnamed;

/** Shows the running background tasks (progress in the status bar, or the log where there is no window). */
public interface TaskHost {
    void taskStarted(BackgroundTask task);

    void taskFinished(BackgroundTask task);
}
