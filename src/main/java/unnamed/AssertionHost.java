package unnamed;

/** Runs the work of a {@link CallbackTask} when the task runs. */
public interface AssertionHost {
    /**
     * Holds the work a CallbackTask does; called when that task runs.
     */
    void runTask();
}
