package unnamed;

import com.drarovan.flt.prefs.PreferenceStore;

/**
 * Tells the user that a controller's extension used the API wrongly, and records it as the driver's error.
 */
public class ParameterErrorReporter {

    public ParameterErrorReporter(final PreferenceStore preferences, final DriverDefinition definition, final ParameterException error) {
        this.preferences = preferences;
        this.definition = definition;
        this.error = error;
    }

    public void show() {
        Assertions.LOG.error(preferences.getName() + " (" + definition.getDisplayName() + "): " + error.getMessage());
    }

    private final PreferenceStore preferences;
    private final DriverDefinition definition;
    private final ParameterException error;
}
