package unnamed;

import java.util.concurrent.Semaphore;

/** One index stage of the media library, shown as a background task from its begin until its batch releases the semaphore. */
public class IndexingTask extends BackgroundTask {
    private final MediaLibrary library;
    private final Thread thread;
    private final Semaphore sync;

    public IndexingTask(MediaLibrary library, TaskHost host, String name, Thread thread, Semaphore sync) {
        super(host, name);
        this.library = library;
        this.thread = thread;
        this.sync = sync;
    }

    @Override
    public void begin() {
        super.begin();
        Thread waiter = new Thread(this, getName());
        waiter.setDaemon(true);
        waiter.start();
    }

    @Override
    public void run() {
        sync.acquireUninterruptibly();
        end();
    }

    @Override
    public String toString() {
        return getName() + " on " + thread.getName() + " for " + library;
    }
}
