package unnamed;

/**
 * Something the program processes as one step, such as an event from the windowing system: begun, processed, ended.
 * Subclasses add work to each part.
 */
public abstract class ProcessingTask {

    private boolean processing;
    private boolean processed;

    public void beginProcessing() {
        processing = true;
    }

    /** Processes the task between {@link #beginProcessing()} and {@link #endProcessing()}. */
    public final void process() {
        processTask();
    }

    /** The task's own work; by default there is none beyond telling the handlers. */
    protected void processTask() {
    }

    public void endProcessing() {
        processing = false;
        processed = true;
    }

    public boolean isProcessing() {
        return processing;
    }

    public boolean isProcessed() {
        return processed;
    }
}
