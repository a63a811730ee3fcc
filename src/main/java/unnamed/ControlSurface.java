package unnamed;

import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;
import com.drarovan.flt.prefs.Preferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * The running controller as its control surface objects see it. Two threads meet here: the controller's own
 * thread (its driver's session, on which the extension's code runs) and the document thread (the program's event
 * thread, on which the project is read and changed). What an extension asks for is posted to the document thread
 * as {@link ControlSurfaceEvent}s; what it observes comes back as callbacks queued to the controller's thread.
 */
public class ControlSurface {

    public ControlSurface(final ControlSurfaceDriver driver, final DrarovanStudioHost host) {
        this.driver = driver;
        this.host = host;
        this.midiProvider = defaultMidiProvider;
    }

    /** The engine's MIDI provider that control surfaces created from now on use. */
    public static void setDefaultMidiProvider(final MidiProviderConnection provider) {
        defaultMidiProvider = provider;
    }

    public ControlSurfaceDriver getDriver() {
        return driver;
    }

    /** Whether the controller's driver runs. */
    public boolean isActive() {
        return driver.isActive();
    }

    public int getApiVersion() {
        return driver.getDefinition().getRequiredApiVersion();
    }

    /** The controller's settings stored in the current document, or null without a document. */
    public ControlSurfaceState getState() {
        return state;
    }

    public void setState(final ControlSurfaceState state) {
        this.state = state;
    }

    public Preferences getPreferences() {
        return (Preferences) driver.getPreferences();
    }

    public MidiProviderConnection getMidiProvider() {
        return midiProvider;
    }

    public void setMidiProvider(final MidiProviderConnection midiProvider) {
        this.midiProvider = midiProvider;
    }

    public boolean isDocumentThread() {
        return driver.isOnEventThread();
    }

    public boolean isControlSurfaceThread() {
        return driver.isActive();
    }

    public boolean isInitializingDriver() {
        return driver.isInSetup() || driver.isStarting();
    }

    /** Throws unless the extension is being created (its definition's createInstance runs). */
    public void checkIsSettingUpDriver() {
        driver.checkInSetup();
    }

    /** Throws unless the extension is being created or initialized. */
    public void setup() {
        if (!isInitializingDriver()) {
            throw new ParameterException("This can only be called during driver initialization");
        }
    }

    public void postEvent(final ControlSurfaceEvent event) {
        driver.runAsync(event::run);
    }

    public TimerTask scheduleTimerTask(final Runnable runnable, final long delayMillis) {
        return driver.schedule(runnable, delayMillis);
    }

    public void runAtEndOfEvent(final Runnable runnable) {
        driver.runAtEndOfEvent(runnable);
    }

    public void runLater(final Runnable runnable) {
        driver.runAsync(runnable);
    }

    /** Queues a callback to the extension; only the last one queued under the same key runs. */
    public void queueCallback(final Object key, final Runnable runnable) {
        final boolean first;
        synchronized (keyedCallbacks) {
            first = !keyedCallbacks.containsKey(key);
            keyedCallbacks.put(key, runnable);
        }
        if (first) {
            driver.runOnInstance(() -> {
                final Runnable latest;
                synchronized (keyedCallbacks) {
                    latest = keyedCallbacks.remove(key);
                }
                if (latest != null) {
                    latest.run();
                }
            });
        }
    }

    public void queueCallback(final Runnable runnable) {
        driver.runOnInstance(runnable);
    }

    public void queueCallbackFromNonDocumentThread(final Runnable runnable) {
        driver.runOffEventThread(runnable);
    }

    /** Proxies are subscribed from the start; an extension unsubscribes what it does not need. */
    public ControlSurfaceSetup getSetup() {
        return setup;
    }

    public DrarovanStudioHost getHost() {
        return host;
    }

    /**
     * The user moved a control bound to a parameter (or the parameter was reset from the controller): the parameter
     * is the one to show as touched now.
     */
    public void parameterInteracted(final com.drarovan.flt.control_surface.values.ParameterProxy parameter) {
        lastInteractedParameter = parameter;
    }

    /** Shows a notification of what the controller did (e.g. "Scene", the name of the scene selected). */
    public void showNotification(final String title, final String text) {
        lastNotification = title + ": " + text;
    }

    /** The notification shown last, or null. */
    public String getLastNotification() {
        return lastNotification;
    }

    private volatile String lastNotification;

    /** The parameter the user last moved from this controller, or null. */
    public com.drarovan.flt.control_surface.values.ParameterProxy getLastInteractedParameter() {
        return lastInteractedParameter;
    }

    private volatile com.drarovan.flt.control_surface.values.ParameterProxy lastInteractedParameter;
    private final ControlSurfaceDriver driver;
    private final DrarovanStudioHost host;
    private final ControlSurfaceSetup setup = new ControlSurfaceSetup(true);
    private final Map<Object, Runnable> keyedCallbacks = new LinkedHashMap<>();
    private volatile ControlSurfaceState state;
    private volatile MidiProviderConnection midiProvider;
    private static volatile MidiProviderConnection defaultMidiProvider;
}
