package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.prefs.PreferenceStore;

/**
 * Tells the user that a controller's extension failed with an exception: the driver's crash panel.
 */
public class ThrowableReporter extends CrashPanel {

    public ThrowableReporter(final PreferenceStore preferences, final DriverDefinition definition, final Throwable throwable) {
        super(preferences, definition, throwable);
        this.preferences = preferences;
        this.definition = definition;
        this.throwable = throwable;
    }

    /** The driver's name and version, and the exception it failed with. */
    @Override
    protected String getMessage() {
        return super.getMessage() + " failed: " + throwable;
    }

    public void show() {
        Assertions.LOG.error(preferences.getName() + " (" + definition.getDisplayName() + ") failed", throwable);
        AppContext.get().asyncExec(this::open);
    }

    private final PreferenceStore preferences;
    private final DriverDefinition definition;
    private final Throwable throwable;
}
