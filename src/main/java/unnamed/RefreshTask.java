package unnamed;

import java.util.TimerTask;

/** Every few seconds, has a running library rescan its stale entries and tell its observers when entries changed. */
public class RefreshTask extends TimerTask {
    private final MediaLibrary library;

    public RefreshTask(MediaLibrary library) {
        this.library = library;
    }

    @Override
    public void run() {
        AppThread.invokeLater(() -> {
            if (library.isRunning()) {
                library.refreshStaleChildren();
                library.refreshIfDirty();
            }
        });
    }
}
