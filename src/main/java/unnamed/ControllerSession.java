package unnamed;

import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The thread a controller's driver and its extension run on, with the MIDI api the driver uses.
 * A session made by {@link ExtensionDescriptor#newInstance} holds the started extension and runs in the session
 * of its host's driver.
 */
public class ControllerSession extends Session {

    public ControllerSession(final DriverApi api, final String name) {
        this.api = api;
        this.descriptor = null;
        this.host = null;
        this.extension = null;
        // A single daemon thread, so a session that is never shut down does not keep the program
        // alive. sessionThread is only set once the first task makes the thread.
        this.executor = Executors.newSingleThreadExecutor(task -> {
            final Thread thread = new Thread(task, "Controller: " + name);
            thread.setDaemon(true);
            sessionThread = thread;
            return thread;
        });
    }

    /**
     * A session inside its host's driver: it has no thread or api of its own and runs its tasks on
     * the driver's session.
     */
    ControllerSession(final ExtensionDescriptor descriptor, final DrarovanStudioHost host, final ControllerExtension extension) {
        this.api = null;
        this.executor = null;
        this.descriptor = descriptor;
        this.host = host;
        this.extension = extension;
    }

    public ExtensionDescriptor getDescriptor() {
        return descriptor;
    }

    public DrarovanStudioHost getHost() {
        return host;
    }

    public ControllerExtension getExtension() {
        return extension;
    }

    public DriverApi getApi() {
        return host != null ? host.getDriver().getApi() : api;
    }

    @Override
    public boolean isSessionThread() {
        if (host != null) {
            // For a session inside a host, being on the session thread means that the host's
            // driver is active.
            return host.getDriver().isActive();
        }
        return Thread.currentThread() == sessionThread;
    }

    @Override
    public void invoke(final Runnable task) {
        if (isSessionThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    @Override
    public void post(final Runnable task) {
        if (host != null) {
            host.getDriver().postToSession(task);
        } else if (!executor.isShutdown()) {
            executor.execute(() -> {
                try {
                    task.run();
                } catch (final Throwable e) {
                    Assertions.LOG.error("Controller task failed", e);
                }
            });
        }
    }

    /** Runs the task on the session's thread and waits until it has run; rethrows what it threw. */
    public void invokeAndWait(final Runnable task) throws InterruptedException {
        // Runs at once on the session thread, where queuing the task and waiting for it would
        // never end.
        if (isSessionThread()) {
            task.run();
            return;
        }
        // After shutdown the task is not run and the call returns at once.
        if (executor != null && executor.isShutdown()) {
            return;
        }
        final Throwable[] failure = new Throwable[1];
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        post(() -> {
            try {
                task.run();
            } catch (final Throwable e) {
                // Caught inside the task so that the latch always counts down; only
                // RuntimeException and Error are rethrown to the caller.
                failure[0] = e;
            } finally {
                done.countDown();
            }
        });
        done.await();
        if (failure[0] instanceof RuntimeException) {
            throw (RuntimeException) failure[0];
        } else if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
    }

    /** Called on the session thread when the driver's extension failed; the driver stays stopped until restarted. */
    public void onDriverFailed(final ControlSurfaceDriver driver) {
        failedDriver = driver;
    }

    public ControlSurfaceDriver getFailedDriver() {
        return failedDriver;
    }

    /** Stops the session's thread after the queued tasks have run. */
    public void shutdown() throws InterruptedException {
        if (executor != null) {
            executor.shutdown();
            // Waits up to 10 seconds; a task still running after that is left running.
            executor.awaitTermination(10, TimeUnit.SECONDS);
        }
    }

    private final DriverApi api;
    private final ExecutorService executor;
    private volatile Thread sessionThread;
    private final ExtensionDescriptor descriptor;
    private final DrarovanStudioHost host;
    private final ControllerExtension extension;
    private volatile ControlSurfaceDriver failedDriver;
}
