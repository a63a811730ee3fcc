package unnamed;

/**
 * A task posted to the program's event queue, told when it has been queued.
 */
public abstract class EventTask implements Runnable {

    public void postedToQueue() {
        posted = true;
    }

    public boolean isPosted() {
        return posted;
    }

    private volatile boolean posted;
}
