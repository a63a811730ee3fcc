package unnamed;

import com.drarovan.flt.prefs.PreferenceStore;

/**
 * Tells the user that a controller's extension failed with an exception.
 */
public class ThrowableReporter {

    public ThrowableReporter(final PreferenceStore preferences, final DriverDefinition definition, final Throwable throwable) {
        this.preferences = preferences;
        this.definition = definition;
        this.throwable = throwable;
    }

    public void show() {
        Assertions.LOG.error(preferences.getName() + " (" + definition.getDisplayName() + ") failed", throwable);
    }

    private final PreferenceStore preferences;
    private final DriverDefinition definition;
    private final Throwable throwable;
}
