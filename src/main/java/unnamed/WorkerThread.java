/*
 * Tasks from submit wait in an unbounded queue and run one at a time on this daemon thread;
 * shutdown queues a marker, so tasks submitted before it still run.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/** Runs the library's indexing work in the order it is submitted, until it is shut down. */
public class WorkerThread extends Thread {
    /**
     * Compared by identity in run, so only this instance ends the loop.
     */
    private static final Runnable SHUTDOWN = () -> {
    };

    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    public WorkerThread() {
        super("Library worker");
        setDaemon(true);
    }

    public void submit(Runnable task) {
        queue.add(task);
    }

    public void shutdown() {
        queue.add(SHUTDOWN);
    }

    @Override
    public void run() {
        try {
            for (Runnable task = queue.take(); task != SHUTDOWN; task = queue.take()) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Diagnostics.log.error("Error in library task", e);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the thread with the flag kept set; tasks still queued never run.
            Thread.currentThread().interrupt();
        }
    }
}
