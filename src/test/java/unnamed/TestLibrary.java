package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.prefs.PluginPreferences;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.Callable;

/**
 * The media library of the browser tests, over the folder "Library" of a test folder: the program's context with its
 * plug-in preferences, the library started on the event thread as the start does, and stopped again.
 */
final class TestLibrary {
    final AppContext context;
    final MediaLibrary library;

    TestLibrary(Path dir) throws Exception {
        File home = dir.toFile();
        context = AppContext.create(new File(home, "app"));
        // Plug-in preferences are set on the context before the library is created and started.
        context.getServices().setPluginPreferences(PluginPreferences.create());
        library = MediaLibrary.create(home, new ContentRoot(new File(home, "Settings")),
                new File(home, "Library").getPath(), new File(home, "Projects").getPath(),
                new File(home, "Packages").getPath(), new File(home, "Settings"));
        // Start runs on the event thread, as the program's start does; the helper waits for it to
        // finish.
        onEventThread(() -> {
            library.setSource(new StateSnapshot(), false);
            library.start();
            return null;
        });
    }

    /** Runs the task on the program's event thread and returns its result. */
    <T> T onEventThread(Callable<T> task) throws Exception {
        return ExtensionTestBase.onEventThread(context, task);
    }

    void stop() throws Exception {
        onEventThread(() -> {
            library.stop();
            return null;
        });
        // The static instance is cleared so this library does not outlive the test into the next
        // one.
        MediaLibrary.instance = null;
        // The context is quit only after the library has stopped on its thread, and the call waits
        // until quitting is done.
        context.quit();
        context.awaitQuit();
    }
}
