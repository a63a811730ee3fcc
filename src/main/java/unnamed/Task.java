package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * A background task that starts itself when scheduled and that the user may cancel; others can wait for it.
 */
public abstract class Task extends BackgroundTask implements TaskHandle {
    private final CountDownLatch finished = new CountDownLatch(1);
    private volatile boolean cancelled;

    protected Task(TaskHost host, String name) {
        super(host, name);
    }

    /**
     * Starts the task.
     *
     * @param background whether it runs on a thread of its own; otherwise it runs now on the calling thread
     */
    protected void schedule(boolean background) {
        if (background) {
            start();
        } else {
            begin();
            try {
                run();
            } finally {
                end();
            }
        }
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        finished.countDown();
    }

    public void cancel() {
        if (isCancellable()) cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Waits until the task has run. */
    public void waitUntilDone() throws InterruptedException {
        finished.await();
    }
}
