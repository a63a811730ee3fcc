package com.drarovan.flt.prefs;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ControlSurfaceDriver;

/**
 * The settings the program keeps for one configured controller: its name, whether it is connected to documents,
 * its identifier, logging, and the driver currently running it.
 */
public class PreferenceStore {

    public PreferenceStore(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public void setLoggingEnabled(final boolean enabled) {
        loggingEnabled = enabled;
    }

    /** Settings handed to the document when the controller connects to it. */
    public Map<String, String> getConnectionSettings() {
        return connectionSettings;
    }

    /** Whether the controller is switched on for documents. */
    public boolean getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(final boolean state) {
        connectionState = state;
    }

    public String getControllerIdentifier() {
        return controllerIdentifier;
    }

    public void setControllerIdentifier(final String identifier) {
        controllerIdentifier = identifier;
    }

    public ControlSurfaceDriver getDriver() {
        return driver;
    }

    public void setDriver(final ControlSurfaceDriver driver) {
        this.driver = driver;
    }

    /** What {@link #restart()} does: stop the controller's driver and start a new one. */
    public void setRestartHandler(final Runnable handler) {
        restartHandler = handler;
    }

    public void restart() {
        if (restartHandler != null) {
            restartHandler.run();
        }
    }

    /** The category of the controller's preferences with the label, made when first asked for. */
    public PreferenceCategory getCategory(final String label) {
        return categories.computeIfAbsent(label, PreferenceCategory::new);
    }

    public Map<String, PreferenceCategory> getCategories() {
        return categories;
    }

    /** The preference with the label in the category, or null. */
    public Object findPref(final String categoryLabel, final String label) {
        final PreferenceCategory category = categories.get(categoryLabel);
        return category != null ? category.findPref(label) : null;
    }

    private final String name;
    private final Map<String, PreferenceCategory> categories = new java.util.concurrent.ConcurrentSkipListMap<>();
    private final Map<String, String> connectionSettings = new LinkedHashMap<>();
    private volatile boolean loggingEnabled = true;
    private volatile boolean connectionState = true;
    private volatile String controllerIdentifier = "";
    private volatile ControlSurfaceDriver driver;
    private volatile Runnable restartHandler;
}
