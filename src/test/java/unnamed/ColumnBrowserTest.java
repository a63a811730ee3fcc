package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.prefs.PluginPreferences;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J33: the column browser of the music tab shows the library's music in columns: its folder column lists the
 * folders of a library, and choosing one there narrows the results the browser's stepper steps through.
 */
class ColumnBrowserTest {
    @TempDir
    Path dir;

    private AppContext context;
    private MediaLibrary library;
    private LibrarySession music;

    private <T> T onEventThread(Callable<T> task) throws Exception {
        CompletableFuture<T> done = new CompletableFuture<>();
        context.asyncExec(() -> {
            try {
                done.complete(task.call());
            } catch (Exception | Error e) {
                done.completeExceptionally(e);
            }
        });
        return done.get(10, TimeUnit.SECONDS);
    }

    /** The widgets of the type in the browser's layout. */
    private static <T> List<T> find(Widget widget, Class<T> type, List<T> found) {
        if (type.isInstance(widget) && !found.contains(widget)) {
            found.add(type.cast(widget));
        }
        if (widget instanceof LinearLayout) {
            for (Object child : ((LinearLayout) widget).getWidgets()) {
                find((Widget) child, type, found);
            }
        } else if (widget instanceof Panel) {
            find(((Panel) widget).getContent(), type, found);
        }
        return found;
    }

    private static List<String> names(PageStepperWidget stepper) {
        List<String> names = new ArrayList<>();
        for (Item item : stepper.getResults()) {
            names.add(item.getName());
        }
        return names;
    }

    @BeforeEach
    void startLibrary() throws Exception {
        File home = dir.toFile();
        for (String file : new String[]{"Drums/Kick.wav", "Drums/Snare.wav", "Keys/Chords.wav"}) {
            Files.createDirectories(dir.resolve("Library/" + file).getParent());
            Files.writeString(dir.resolve("Library/" + file), "");
        }
        context = AppContext.create(new File(home, "app"));
        context.getServices().setPluginPreferences(PluginPreferences.create());
        library = MediaLibrary.create(home, new ContentRoot(new File(home, "Settings")),
                new File(home, "Library").getPath(), new File(home, "Projects").getPath(),
                new File(home, "Packages").getPath(), new File(home, "Settings"));
        onEventThread(() -> {
            library.setSource(new StateSnapshot(), false);
            library.start();
            return null;
        });
        music = (LibrarySession) library.getSession().music();
        long end = System.currentTimeMillis() + 10000;
        while (music.getResults().size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @AfterEach
    void stopLibrary() throws Exception {
        onEventThread(() -> {
            library.stop();
            return null;
        });
        MediaLibrary.instance = null;
        context.quit();
        context.awaitQuit();
    }

    @Test
    void folderColumnNarrowsTheResults() throws Exception {
        MusicColumnBrowser browser = onEventThread(() -> MusicColumnBrowser.create(null, (MusicRoot) music, null));
        assertEquals(List.of("Chords", "Kick", "Snare"), names(browser.getStepper()));

        List<FileColumn> columns = find(browser, FileColumn.class, new ArrayList<>());
        assertEquals(1, columns.size());
        FileColumn folders = columns.get(0);
        File drums = dir.resolve("Library/Drums").toFile();
        assertEquals(List.of(drums, dir.resolve("Library/Keys").toFile()), folders.getEntries());

        onEventThread(() -> {
            folders.choose(drums);
            return null;
        });
        assertEquals(List.of("Kick", "Snare"), names(browser.getStepper()));
        onEventThread(() -> {
            folders.choose(null);
            return null;
        });
        assertEquals(3, names(browser.getStepper()).size());
    }

    /** A column follows the setting that shows its filter section (kept per tab), in this and the next browser. */
    @Test
    void hiddenFilterSectionHidesItsColumn() throws Exception {
        MusicColumnBrowser browser = onEventThread(() -> MusicColumnBrowser.create(null, (MusicRoot) music, null));
        FileColumn folders = find(browser, FileColumn.class, new ArrayList<>()).get(0);
        BooleanValue shown = browser.createBooleanValue((ColumnData) folders.getSection(), true);
        assertTrue(folders.isVisible());

        onEventThread(() -> {
            shown.setBoolValue(false);
            return null;
        });
        assertFalse(folders.isVisible());
        MusicColumnBrowser next = onEventThread(() -> MusicColumnBrowser.create(null, (MusicRoot) music, null));
        assertFalse(find(next, FileColumn.class, new ArrayList<>()).get(0).isVisible());
    }
}
