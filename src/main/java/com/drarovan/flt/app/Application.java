package com.drarovan.flt.app;

import com.drarovan.base.platform.Platform;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The program's start. {@link #main} sets the parts of the program going in order, prints each part it started, and
 * runs the event loop until the program is quit: by the line {@code quit} on standard input, or by {@link #quit}.
 * Its folders lie below the system property {@code drarovan.home}, by default {@code .drarovan} in the user's home.
 */
public final class Application {
    private static volatile Application instance;

    private final AppContext context;

    private Application(final AppContext context) {
        this.context = context;
    }

    public static Application getInstance() {
        return instance;
    }

    public static void main(final String[] args) throws InterruptedException {
        final Application application = start(new File(System.getProperty("drarovan.home",
                new File(System.getProperty("user.home"), ".drarovan").getPath())));
        final Thread commands = new Thread(() -> application.readCommands(System.in), "commands");
        commands.setDaemon(true);
        commands.start();
        application.awaitQuit();
        System.out.println("Stopped");
    }

    /** Boots the parts of the program in order and returns when they run. */
    public static synchronized Application start(final File home) {
        Platform.loadNativeLibrary();
        started("native library");
        final AppContext context = AppContext.create(home);
        started("application context and event thread, folders below " + home);
        instance = new Application(context);
        final com.drarovan.windowing_system.WindowingSystem windowingSystem =
                com.drarovan.windowing_system.WindowingSystem.forPlatform();
        if (windowingSystem != null) {
            final Application application = instance;
            context.asyncExec(() -> com.drarovan.windowing_system.MainWindow.open(windowingSystem, "Drarovan Studio",
                    application::quit));
            started("main window");
        }
        return instance;
    }

    private static void started(final String part) {
        System.out.println("Started " + part);
    }

    private void readCommands(final InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.trim().equals("quit")) {
                    quit();
                    return;
                }
            }
        } catch (final IOException e) {
            context.showError(this, "Could not read commands: " + e);
        }
    }

    public boolean isEventDispatchThread() {
        return context.isEventDispatchThread();
    }

    /** Stops the parts of the program and ends its event loop. */
    public void quit() {
        final com.drarovan.windowing_system.MainWindow window = com.drarovan.windowing_system.MainWindow.getOpen();
        if (window != null) {
            context.asyncExec(window::close);
        }
        context.quit();
    }

    public void awaitQuit() throws InterruptedException {
        context.awaitQuit();
        synchronized (Application.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
