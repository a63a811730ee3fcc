/*
 * Runs a started controller extension and routes its calls through call(). That method drops them
 * once the instance has failed or the driver holds another instance, and any throwable marks the
 * instance failed. Flushes are coalesced: requestFlush posts at most one flush task while a flush
 * is pending, and flush() or onIdle() clears it. MIDI callbacks run through call() and then
 * request a flush. start() must run first, on the active driver.
 */
package unnamed;

import com.drarovan.extension.callback.ShortMidiDataReceivedCallback;
import com.drarovan.extension.callback.SysexMidiDataReceivedCallback;
import com.drarovan.extension.controller.ControllerExtension;

/**
 * A started controller extension as its driver runs it: every call into the extension's code goes through here,
 * on the driver's session thread, and an exception thrown there stops the extension and is reported.
 */
public class ControllerInstance {

    public ControllerInstance(final ControlSurfaceDriver driver, final ControllerSession session) {
        this.driver = driver;
        this.session = session;
    }

    public ControllerExtension getExtension() {
        return session.getExtension();
    }

    public boolean hasFailed() {
        return failed;
    }

    /** Initializes the extension, then runs the MIDI that arrived meanwhile, then flushes. */
    public void start() {
        assert Assertions.check(driver.isActive());
        // init is not wrapped in call(), so its exception reaches the caller. The failed flag set
        // here also makes exit() skip the extension's exit.
        try {
            session.getExtension().init();
        } catch (final Throwable e) {
            failed = true;
            throw e;
        }
        driver.flushPendingTasks();
        flush();
    }

    public void exit() {
        assert Assertions.check(driver.isActive());
        // An extension that already threw is not called again to exit.
        if (!failed) {
            session.getExtension().exit();
        }
    }

    public void flush() {
        assert Assertions.check(driver.isActive());
        // Cleared before the extension runs, so a flush requested during its flush posts a new
        // task.
        flushRequested = false;
        call(() -> session.getExtension().flush());
    }

    public void requestFlush() {
        // Three MIDI messages in a row post one flush task, not three.
        if (!flushRequested) {
            flushRequested = true;
            driver.postToSession(() -> {
                // The flag is read again because flush() or onIdle() may have flushed already. The
                // instance check keeps a replaced instance from flushing.
                if (flushRequested && driver.getInstance() == this) {
                    flush();
                }
            });
        }
    }

    public void onIdle() {
        if (flushRequested) {
            flush();
        }
    }

    public void onEvent(final String event) {
        driver.getHost().println("Event: " + event);
    }

    public void refresh() {
        requestFlush();
    }

    public void post(final Object loggable, final Runnable task) {
        post(task);
    }

    public void post(final Runnable task) {
        driver.postToSession(() -> call(task));
    }

    public void postFromOtherThread(final Object what, final Runnable task) {
        post(task);
    }

    public void postFromOtherThread(final Runnable task) {
        post(task);
    }

    public void dispatchShortMidi(final ShortMidiDataReceivedCallback callback, final int status, final int data1, final int data2) {
        call(() -> callback.midiReceived(status, data1, data2));
        requestFlush();
    }

    public void dispatchSysex(final SysexMidiDataReceivedCallback callback, final String data) {
        call(() -> callback.sysexDataReceived(data));
        requestFlush();
    }

    /** Calls into the extension; a failure stops it. */
    void call(final Runnable task) {
        // After a failure, or once the driver has moved to another instance, calls into this
        // extension are dropped.
        if (failed || driver.getInstance() != this) {
            return;
        }
        try {
            task.run();
        } catch (final ParameterException e) {
            failed = true;
            driver.reportParameterError(e);
        } catch (final Throwable e) {
            failed = true;
            driver.reportThrowable(e);
        }
    }

    private final ControlSurfaceDriver driver;
    private final ControllerSession session;
    private volatile boolean failed;
    private volatile boolean flushRequested;
}
