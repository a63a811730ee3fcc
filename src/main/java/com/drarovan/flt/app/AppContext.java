package com.drarovan.flt.app;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.Log;

/**
 * The running program's context: its event thread, on which the parts of the program run their work one event at a
 * time, its folders and its messages to the user. Messages are printed, and shown over the main window where it is
 * open.
 */
public final class AppContext {
    private static final Log LOG = Log.forName("app");
    private static volatile AppContext instance;

    private final BlockingQueue<Runnable> events = new LinkedBlockingQueue<>();
    private final List<Runnable> endOfEvent = new ArrayList<>();
    private final List<Runnable> veryEndOfEvent = new ArrayList<>();
    private final Timer timer = new Timer("timer", true);
    private final Thread eventThread;
    private volatile boolean running = true;
    private final File home;
    private File cacheDir;
    private File libraryDir;
    private File presetDir;
    private volatile unnamed.ActivationManager activationManager;

    private AppContext(final File home) {
        this.home = home;
        this.cacheDir = new File(home, "cache");
        this.libraryDir = new File(home, "Library");
        this.presetDir = new File(libraryDir, "Presets");
        eventThread = new Thread(this::runEventLoop, "event-dispatch");
    }

    /**
     * Creates the context with its folders below {@code home} and starts its event thread.
     */
    public static synchronized AppContext create(final File home) {
        if (instance != null) {
            throw new IllegalStateException("The application context exists already");
        }
        final AppContext context = new AppContext(home);
        for (final File dir : new File[] {context.getUserSettingsDir(), context.cacheDir, context.libraryDir,
                context.presetDir, context.getInstalledPackagesDir()}) {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                LOG.warn("Could not create folder " + dir);
            }
        }
        instance = context;
        context.eventThread.start();
        return context;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext get() {
        return instance;
    }

    public static AppContext instance() {
        return instance;
    }

    private final unnamed.BooleanHolder mappingMode = new unnamed.BooleanHolder(false);
    private final unnamed.ObjectValue mappingSlot = new unnamed.ObjectValue();

    /** Whether the program waits for a controller or key to map ("Map to Controller or Key"). */
    public unnamed.BooleanHolder getBoolSetting() {
        return mappingMode;
    }

    /** The {@link unnamed.MappingBinding} the next controller message or key is mapped to, or null. */
    public unnamed.ObjectValue getMappingSlot() {
        return mappingSlot;
    }

    private void runEventLoop() {
        while (running) {
            try {
                final Runnable event = events.take();
                try {
                    event.run();
                } catch (final RuntimeException | Error e) {
                    LOG.error("Error in event", e);
                }
                runAll(endOfEvent);
                runAll(veryEndOfEvent);
            } catch (final InterruptedException e) {
                break;
            }
        }
    }

    private void runAll(final List<Runnable> tasks) {
        while (!tasks.isEmpty()) {
            final List<Runnable> current = new ArrayList<>(tasks);
            tasks.clear();
            for (final Runnable task : current) {
                try {
                    task.run();
                } catch (final RuntimeException | Error e) {
                    LOG.error("Error at the end of an event", e);
                }
            }
        }
    }

    /** Runs the task on the event thread, after the events already waiting. */
    public void asyncExec(final Runnable task) {
        events.add(task);
    }

    /** Runs the task on the event thread after the delay in milliseconds. */
    public TimerTask schedule(final Runnable task, final long delay) {
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                asyncExec(task);
            }
        };
        timer.schedule(timerTask, delay);
        return timerTask;
    }

    /** The timer of the program's delayed and repeated tasks. */
    public Timer getTimer() {
        return timer;
    }

    public boolean isEventDispatchThread() {
        return Thread.currentThread() == eventThread;
    }

    /** Runs the task when the current event has been handled; off the event thread, as an event of its own. */
    public void runAtEndOfCurrentEvent(final Runnable task) {
        if (isEventDispatchThread()) {
            endOfEvent.add(task);
        } else {
            asyncExec(task);
        }
    }

    /** Runs the task after the tasks that run at the end of the current event. */
    public void runAtTheVeryEndOfCurrentEvent(final Runnable task) {
        if (isEventDispatchThread()) {
            veryEndOfEvent.add(task);
        } else {
            asyncExec(task);
        }
    }

    /** Ends the event thread once the events already waiting have run. */
    public void quit() {
        asyncExec(() -> running = false);
    }

    public void awaitQuit() throws InterruptedException {
        eventThread.join();
        timer.cancel();
        synchronized (AppContext.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public boolean isRunning() {
        return eventThread.isAlive();
    }

    public File getUserSettingsDir() {
        return new File(home, "Settings");
    }

    public File getInstalledPackagesDir() {
        return new File(home, "Installed Packages");
    }

    public File getDocumentsDirectory() {
        return home;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public File getCacheFolder() {
        return cacheDir;
    }

    public void setCacheDir(final File dir) {
        cacheDir = dir;
    }

    /** Where the program keeps its files: the context itself. */
    public AppContext getStorage() {
        return this;
    }

    public File getAudioCacheDir() {
        return new File(cacheDir, "audio");
    }

    /** Tells of changed folders: the context itself. */
    public AppContext getPathNotifier() {
        return this;
    }

    /** A folder of the program moved from the old path to the new one. */
    public void notifyChanged(final String oldPath, final String newPath) {
        LOG.info("Folder changed from " + oldPath + " to " + newPath);
    }

    public File getLibraryDir() {
        return libraryDir;
    }

    public void setLibraryDir(final File dir) {
        libraryDir = dir;
    }

    public File getPresetDir() {
        return presetDir;
    }

    public void setPresetDir(final File dir) {
        presetDir = dir;
    }

    /**
     * Whether a crash of the driver can be submitted through the vendor's crash reporting service. That service is
     * not part of this program, so crashes are reported to the driver's support address instead.
     */
    public boolean canSubmit(final unnamed.DriverInfo info) {
        return false;
    }

    /** Shows the error of a crash with its cause, where to get support, and the display that submits its report. */
    public void showErrorDialog(final Object owner, final Object window, final String key, final Throwable cause,
            final String title, final SupportLink support, final CrashDisplay display) {
        LOG.error(title + ": " + format(key, new Object[] {support}), cause);
    }

    /** The folder that sent support reports are kept in. */
    public File getReportsDir() {
        return new File(home, "Reports");
    }

    /**
     * Sends the report: it is written, with the text of its attachments, to a file in the reports folder.
     *
     * @return the file written
     */
    public File sendReport(final Object owner, final unnamed.SupportReport report) throws java.io.IOException {
        final StringBuilder text = new StringBuilder();
        text.append("To: ").append(report.getRecipient()).append('\n');
        text.append("Subject: ").append(report.getSubject()).append('\n');
        for (final File attachment : report.getAttachments()) {
            text.append("\n--- ").append(attachment.getName()).append('\n');
            text.append(new String(java.nio.file.Files.readAllBytes(attachment.toPath()),
                    java.nio.charset.StandardCharsets.UTF_8));
        }
        final File dir = getReportsDir();
        java.nio.file.Files.createDirectories(dir.toPath());
        final File file = new File(dir, "report-" + System.currentTimeMillis() + "-" + (reportCount++) + ".txt");
        java.nio.file.Files.write(file.toPath(), text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        LOG.info("Support report for " + report.getRecipient() + " written to " + file);
        return file;
    }

    private int reportCount;

    /** The theme the widgets are painted with; null until one is set. */
    public com.drarovan.flt.widget.theme.Theme getTheme() {
        return theme;
    }

    public void setTheme(final com.drarovan.flt.widget.theme.Theme theme) {
        this.theme = theme;
    }

    public com.drarovan.flt.widget.theme.Theme theme() {
        return getTheme();
    }

    private final java.util.Map<Object, unnamed.DocumentGuiWrapper> guiWrappers = new java.util.concurrent.ConcurrentHashMap<>();

    /** The window side of the open document, or null while no window shows it. */
    public unnamed.DocumentGuiWrapper getGuiWrapper(final com.drarovan.flt.document.core.iface.Document document) {
        return document != null ? guiWrappers.get(document) : null;
    }

    /** The window shows the document (wrapper), or no longer (null). */
    public void setGuiWrapper(final com.drarovan.flt.document.core.iface.Document document, final unnamed.DocumentGuiWrapper wrapper) {
        if (wrapper != null) {
            guiWrappers.put(document, wrapper);
        } else {
            guiWrappers.remove(document);
        }
    }

    /** The panels of the documents' windows. */
    public AppContext getPanels() {
        return this;
    }

    /** The panels of the window of the wrapper (it shows them). */
    public unnamed.DocumentGuiWrapper forWrapper(final unnamed.DocumentGuiWrapper wrapper) {
        return wrapper;
    }

    private volatile com.drarovan.flt.widget.theme.Theme theme;

    /** The activation of the product, made by the start's licence check; null before it. */
    public unnamed.ActivationManager getActivationManager() {
        return activationManager;
    }

    public void setActivationManager(final unnamed.ActivationManager activationManager) {
        this.activationManager = activationManager;
    }

    /**
     * Shows a localized error message to the user; {@code key} names the message, {@code args} fill it. It is printed;
     * where the main window is open, a message with a text of its own also shows in a dialog over it, for the owner.
     */
    public void showError(final Object owner, final String key, final Object... args) {
        final String text = format(key, args);
        LOG.error(text);
        showDialog(owner, "Error", key, text);
    }

    public void showMessage(final Object owner, final String key, final Object... args) {
        final String text = format(key, args);
        LOG.info(text);
        showDialog(owner, "Message", key, text);
    }

    private void showDialog(final Object owner, final String title, final String key, final String text) {
        if (!unnamed.Localization.get(key).equals(key)) {
            asyncExec(() -> unnamed.Dialogs.showText(owner, title, text));
        }
    }

    /**
     * The message of the key: its text (from messages.properties, or as edited in Settings/Localization) with the
     * arguments put in ({0}, {1}, ...); a key without a text stands as it is, followed by its arguments.
     */
    static String format(final String key, final Object[] args) {
        final String text = unnamed.Localization.get(key);
        if (text.equals(key)) {
            return args == null || args.length == 0 ? key : key + " " + Arrays.toString(args);
        }
        return java.text.MessageFormat.format(text, args);
    }

    public void print(final String text) {
        System.out.println(text);
    }

    public void printObject(final Object object) {
        System.out.println(object);
    }

    /** The queue of the event thread, for tasks posted to it. */
    public EventQueue getEventQueue() {
        return this::asyncExec;
    }

    public interface EventQueue {
        void post(Runnable task);
    }

    /** Where controller drivers store their values, below the user settings folder. */
    public synchronized unnamed.FileStore getFileStore() {
        if (fileStore == null) {
            fileStore = new unnamed.FileStore(new File(getUserSettingsDir(), "Controllers"), new File(cacheDir, "Controllers"));
        }
        return fileStore;
    }

    private unnamed.FileStore fileStore;

    /** Records the error with which a controller driver started, or null when it started well. */
    public void updateDriverError(final Object driver, final Throwable error) {
        if (error == null) {
            driverErrors.remove(driver);
        } else {
            driverErrors.put(driver, error);
        }
    }

    public Throwable getDriverError(final Object driver) {
        return driverErrors.get(driver);
    }

    private final java.util.Map<Object, Throwable> driverErrors = new java.util.concurrent.ConcurrentHashMap<>();

    private static final unnamed.SelectionKinds selectionKinds = new unnamed.SelectionKinds();

    /** The kinds of selection of the program's documents; like their widget kinds, one set in the process. */
    public unnamed.SelectionKinds getSelectionKinds() {
        return selectionKinds;
    }

    private final unnamed.FocusSystem focusSystem = new unnamed.FocusSystem();

    /** The focus targets of the program's widgets, in Tab order. */
    public unnamed.FocusSystem getFocusSystem() {
        return focusSystem;
    }

    private final com.drarovan.flt.prefs.Preferences preferences = new com.drarovan.flt.prefs.Preferences("Program");
    private final AudioEngineSettings engineSettings = new AudioEngineSettings(preferences);

    /** The program's preferences, kept in the user settings folder (see {@link #loadPreferences}). */
    public com.drarovan.flt.prefs.Preferences getPreferences() {
        return preferences;
    }

    /** The file the program's preferences are kept in, in the user settings folder. */
    public File getPreferencesFile() {
        return new File(getUserSettingsDir(), "preferences.properties");
    }

    /** Reads the program's preferences as they were saved last; without a saved file they keep their defaults. */
    public void loadPreferences() {
        try {
            preferences.load(getPreferencesFile());
        } catch (final java.io.IOException | RuntimeException e) {
            LOG.warn("Could not read the preferences " + getPreferencesFile() + ": " + e);
        }
    }

    /** Saves the program's preferences and the plug-in and browser preferences, to be read at the next start. */
    public void savePreferences() {
        try {
            preferences.save(getPreferencesFile());
        } catch (final java.io.IOException e) {
            LOG.warn("Could not save the preferences " + getPreferencesFile() + ": " + e);
        }
        final com.drarovan.flt.prefs.PluginPreferences plugins = pluginPreferences;
        if (plugins != null) {
            try {
                new com.drarovan.ramona.serial.RamonaSerializer(plugins).write(plugins.save(),
                        unnamed.FileEntry.of(getPluginPreferencesFile()));
            } catch (final java.io.IOException e) {
                LOG.warn("Could not save the plug-in preferences " + getPluginPreferencesFile() + ": " + e);
            }
        }
    }

    /** The file the plug-in and browser preferences are kept in, beside {@link #getPreferencesFile}. */
    public File getPluginPreferencesFile() {
        return new File(getUserSettingsDir(), "plugin-preferences.dat");
    }

    /**
     * Reads the plug-in and browser preferences (set by the start) as they were saved last; without a saved file they
     * keep their defaults.
     */
    public void loadPluginPreferences() {
        final File file = getPluginPreferencesFile();
        if (pluginPreferences == null || !file.isFile()) {
            return;
        }
        try {
            pluginPreferences.load((com.drarovan.ramona.serial.DocumentReader)
                    new com.drarovan.ramona.serial.RamonaSerializer(pluginPreferences).read(unnamed.FileEntry.of(file)));
        } catch (final java.io.IOException | com.drarovan.base.serial.SerializationException | RuntimeException e) {
            LOG.warn("Could not read the plug-in preferences " + file + ": " + e);
        }
    }

    private com.drarovan.flt.packaging.manager.PackageManager packageManager;

    /** The content packages, installed where the preferences say (the installed packages folder at first). */
    public synchronized com.drarovan.flt.packaging.manager.PackageManager getPackageManager() {
        if (packageManager == null) {
            final String location = (String) preferences.getPackLocationSetting().getValue();
            packageManager = new com.drarovan.flt.packaging.manager.PackageManager(
                    location.isEmpty() ? getInstalledPackagesDir() : new File(location));
            packageManager.scan();
        }
        return packageManager;
    }

    /** Moves the installed content packages to the location; a failure is reported to the user. */
    public void movePacks(final Object owner, final File location) {
        try {
            getPackageManager().moveTo(location);
        } catch (final java.io.IOException e) {
            showError(owner, "Could not move the packages to " + location + ": " + e);
        }
    }

    /** The name of this computer, under which documents record where their files lie on it. */
    public String getHostId() {
        try {
            return java.net.InetAddress.getLocalHost().getHostName();
        } catch (final java.io.IOException e) {
            return "localhost";
        }
    }

    /** True on the event thread, on which documents are changed. */
    public boolean isCurrentThread() {
        return isEventDispatchThread();
    }

    private volatile unnamed.FileAnalyzer fileAnalyzer;

    /** The analysis of audio files, set by the start; null before. */
    public unnamed.FileAnalyzer getFileAnalyzer() {
        return fileAnalyzer;
    }

    public void setFileAnalyzer(final unnamed.FileAnalyzer analyzer) {
        fileAnalyzer = analyzer;
    }

    /** The preferences of the audio engine. */
    public AudioEngineSettings getEngineSettings() {
        return engineSettings;
    }

    private volatile com.drarovan.flt.prefs.PluginPreferences pluginPreferences;
    private final BrowserMenu browserMenu = new BrowserMenu();

    /** The program's services: the preferences of the plug-in and library locations (set by the start). */
    public AppContext getServices() {
        return this;
    }

    public com.drarovan.flt.prefs.PluginPreferences getPluginPreferences() {
        return pluginPreferences;
    }

    public void setPluginPreferences(final com.drarovan.flt.prefs.PluginPreferences preferences) {
        this.pluginPreferences = preferences;
    }

    /** The program's menus. */
    public AppContext getMenus() {
        return this;
    }

    public BrowserMenu getBrowser() {
        return browserMenu;
    }

    /** The browser's menu: adds a library location of a type, chosen by the user in a folder dialog. */
    public final class BrowserMenu {
        public void addItem(final unnamed.Widget browser, final com.drarovan.flt.prefs.PluginLocationType type) {
            getPluginPreferences().promptForLocation(browser, type);
        }
    }

    /** Whether the program runs for its developers (extra menu entries; see {@link unnamed.DeveloperMode}). */
    public boolean isDeveloperMode() {
        return unnamed.DeveloperMode.isEnabled();
    }

    private final com.drarovan.flt.prefs.BooleanPref expandedMode =
            preferences.getCategory("Browser").addBoolean("Expanded mode", 0, false, true, true);

    /** Whether the browsers show their expanded (column) layout: the program preference Browser / Expanded mode. */
    public boolean isExpandedMode() {
        return expandedMode.getBoolValue();
    }
}
