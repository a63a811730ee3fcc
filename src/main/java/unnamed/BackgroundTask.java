package unnamed;

import java.util.concurrent.Executor;

/** Work run away from the event thread, reported to its host while it runs. */
public abstract class BackgroundTask implements Runnable {
    private final TaskHost host;
    private final String name;
    private final Executor executor;
    private volatile double progress;

    protected BackgroundTask(TaskHost host, String name) {
        this(host, name, null);
    }

    protected BackgroundTask(TaskHost host, String name, Executor executor) {
        this.host = host;
        this.name = name;
        this.executor = executor;
    }

    /** Runs the task on its executor, or on a thread of its own. */
    public void start() {
        Runnable body = () -> {
            begin();
            try {
                run();
            } catch (RuntimeException e) {
                Diagnostics.log.error("Error in task " + name, e);
            } finally {
                end();
            }
        };
        if (executor != null) {
            executor.execute(body);
        } else {
            Thread thread = new Thread(body, name);
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** Reports the task as running, for tasks that run on the calling thread. */
    public void begin() {
        if (host != null) {
            host.taskStarted(this);
        }
    }

    /** Reports the task as finished. */
    public void end() {
        onFinished();
        if (host != null) {
            host.taskFinished(this);
        }
    }

    protected void onFinished() {
    }

    public boolean isCancellable() {
        return false;
    }

    public String getName() {
        return name;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return name;
    }
}
