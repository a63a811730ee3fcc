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
 * time, its folders and its messages to the user. Messages are printed where there is no window.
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

    /** Shows a localized error message to the user; {@code key} names the message, {@code args} fill it. */
    public void showError(final Object owner, final String key, final Object... args) {
        LOG.error(format(key, args));
    }

    public void showMessage(final Object owner, final String key, final Object... args) {
        LOG.info(format(key, args));
    }

    private static String format(final String key, final Object[] args) {
        return args == null || args.length == 0 ? key : key + " " + Arrays.toString(args);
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
}
