package unnamed;

/** Work put in a queue and run later, once, by whoever drains the queue. */
public abstract class QueuedTask implements Runnable {
    protected QueuedTask() {
    }
}
