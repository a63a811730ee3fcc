package com.drarovan.flt.prefs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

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

    /**
     * Saves the values of the preferences to the file, one entry "category/label" each (a properties file); the file
     * is replaced as a whole.
     */
    public void save(final File file) throws IOException {
        final Properties values = new Properties();
        for (final PreferenceCategory category : categories.values()) {
            for (final Map.Entry<String, Object> pref : category.getPrefs().entrySet()) {
                final String text = PreferenceCategory.getValueText(pref.getValue());
                if (text != null) {
                    values.setProperty(category.getLabel() + "/" + pref.getKey(), text);
                }
            }
        }
        final File parent = file.getAbsoluteFile().getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Could not create folder " + parent);
        }
        final File written = new File(parent, file.getName() + ".new");
        try (OutputStream out = Files.newOutputStream(written.toPath())) {
            values.store(out, "Preferences of " + name);
        }
        Files.move(written.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Reads the values saved in the file ({@link #save}) into the preferences; a preference not made yet takes its
     * value when it is. A missing file leaves the preferences as they are.
     */
    public void load(final File file) throws IOException {
        if (!file.isFile()) {
            return;
        }
        final Properties values = new Properties();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            values.load(in);
        }
        for (final String key : values.stringPropertyNames()) {
            final int slash = key.indexOf('/');
            if (slash > 0) {
                getCategory(key.substring(0, slash)).setSavedValue(key.substring(slash + 1), values.getProperty(key));
            }
        }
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
