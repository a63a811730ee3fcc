/*
 * Queued task that runs a wrapped non-null Runnable on whichever thread calls run.
 */
package unnamed;

public class RunnableTask extends QueuedTask {
    private final Runnable task;
    
    public RunnableTask(Runnable task) {
        assert Assertions6.check(task != null);
        this.task = task;
    }
    
    @Override
    public void run() {
        task.run();
    }
}
