/*
 * Writes two .preset files and a text file into a library folder, creates a context and a media
 * library, and starts the library on the event thread. It enables the presets browser setting and
 * polls for up to ten seconds until two results appear, then checks the listed names. A search
 * session on the same session filters the results by its text field. Cleanup stops the library on
 * the event thread, clears the static instance and quits the context.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.AppContext;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The presets session of the media library (what the presets tab of the browser shows) lists the presets of a
 * library folder, and text typed into the browser's search field narrows the list.
 */
class PresetBrowserTest {
    @TempDir
    Path dir;

    private static void onEventThread(AppContext context, Runnable task) throws Exception {
        // Wraps the task as a Callable for the ExtensionTestBase helper that runs work on the
        // context's event thread.
        ExtensionTestBase.onEventThread(context, Executors.callable(task));
    }

    private static List<String> names(LibrarySession session) {
        List<String> names = new ArrayList<>();
        for (ContentItem item : session.getResults()) {
            names.add(LibrarySession.nameOf(item));
        }
        return names;
    }

    @Test
    void searchNarrowsThePresetsOfALibraryFolder() throws Exception {
        File home = dir.toFile();
        Path presets = Files.createDirectories(dir.resolve("Library/My Presets"));
        Files.writeString(presets.resolve("Warm Pad.preset"), "pad");
        Files.writeString(presets.resolve("Deep Bass.preset"), "bass");
        // Not a .preset file, and it does not show up in the list.
        Files.writeString(presets.resolve("notes.txt"), "not a preset");
        AppContext context = AppContext.create(new File(home, "app"));
        MediaLibrary library = MediaLibrary.create(home, new ContentRoot(new File(home, "Settings")),
                new File(home, "Library").getPath(), new File(home, "Projects").getPath(),
                new File(home, "Packages").getPath(), new File(home, "Settings"));
        try {
            onEventThread(context, () -> {
                library.setSource(new StateSnapshot(), false);
                library.start();
            });
            // what the presets tab does when it shows the presets
            PresetBrowsingTarget target = library.getSession().presets();
            target.getBrowserSetting().setEnabled(true);
            LibrarySession session = (LibrarySession) target;
            // Results fill in asynchronously, so the loop checks every 20 ms for up to 10 s.
            long end = System.currentTimeMillis() + 10000;
            while (session.getResults().size() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // Names are listed without the .preset extension, Deep Bass before Warm Pad, and the
            // text file is left out.
            assertEquals(List.of("Deep Bass", "Warm Pad"), names(session));

            BrowserSession search = BrowserSession.create(session);
            // "bass" matches "Deep Bass", so the match ignores case.
            search.getSearchField().setText("bass");
            assertEquals(List.of("Deep Bass"), names(session));
            // An empty search text brings back both presets.
            search.getSearchField().setText("");
            assertEquals(2, names(session).size());
        } finally {
            onEventThread(context, library::stop);
            // Clearing the static instance lets a later test create a new library.
            MediaLibrary.instance = null;
            context.quit();
            context.awaitQuit();
        }
    }
}
