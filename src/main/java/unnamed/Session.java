package unnamed;

/**
 * A started extension: what an extension's descriptor creates for a host.
 */
public abstract class Session {

    /** Whether the calling thread is the one this session's code runs on. */
    public abstract boolean isSessionThread();

    /** Runs the task on the session's thread, now when already there. */
    public abstract void invoke(Runnable task);

    /** Queues the task to run later on the session's thread. */
    public abstract void post(Runnable task);
}
