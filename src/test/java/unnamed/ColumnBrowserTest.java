/*
 * Checks the music column browser against a small library of three empty files in two folders.
 * Before each test, startLibrary writes the files under a temporary directory, starts a
 * TestLibrary on it and waits until the music session lists three results; stopLibrary stops it
 * afterwards. Browsers are created and driven through onEventThread, and their widgets are located
 * by walking the layout tree with find. The tests then compare result names, column entries,
 * visibility and the filter label before and after a folder is chosen or cleared.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The column browser of the music tab shows the library's music in columns: its folder column lists the
 * folders of a library, and choosing one there narrows the results the browser's stepper steps through. The compact
 * browser's filter section shows the chosen folder and its close button drops the choice.
 */
class ColumnBrowserTest {
    /**
     * JUnit gives each test a fresh temporary directory, and the library root is dir/Library
     * inside it.
     */
    @TempDir
    Path dir;

    /**
     * Both fields are set again by startLibrary before every test; music is also cast to MusicRoot
     * when it is handed to the browser factories.
     */
    private TestLibrary test;
    private LibrarySession music;

    /**
     * Creating browsers and choosing folders go through here, so they run on the library's event
     * thread and their result comes back to the test thread.
     */
    private <T> T onEventThread(Callable<T> task) throws Exception {
        return test.onEventThread(task);
    }

    /** The widgets of the type in the browser's layout. */
    static <T> List<T> find(Widget widget, Class<T> type, List<T> found) {
        // The walk is depth first and checks the widget itself before its children; the contains
        // check keeps a widget that is reached twice from being added twice.
        if (type.isInstance(widget) && !found.contains(widget)) {
            found.add(type.cast(widget));
        }
        // Only LinearLayout children and Panel content are descended into, so widgets held by any
        // other kind of container are not found.
        if (widget instanceof LinearLayout) {
            for (Object child : ((LinearLayout) widget).getWidgets()) {
                find((Widget) child, type, found);
            }
        } else if (widget instanceof Panel) {
            find(((Panel) widget).getContent(), type, found);
        }
        // The list passed in is filled and returned, which is why every caller passes a new
        // ArrayList.
        return found;
    }

    /**
     * Names are kept in the stepper's result order, so the assertions compare ordered lists such
     * as Chords, Kick, Snare.
     */
    private static List<String> names(PageStepperWidget stepper) {
        List<String> names = new ArrayList<>();
        for (Item item : stepper.getResults()) {
            names.add(item.getName());
        }
        return names;
    }

    @BeforeEach
    void startLibrary() throws Exception {
        // Two files in Drums and one in Keys give the three results and the two Drums results that
        // the tests expect.
        for (String file : new String[]{"Drums/Kick.wav", "Drums/Snare.wav", "Keys/Chords.wav"}) {
            // Files.writeString does not create parent folders, so they are created first.
            Files.createDirectories(dir.resolve("Library/" + file).getParent());
            Files.writeString(dir.resolve("Library/" + file), "");
        }
        test = new TestLibrary(dir);
        music = (LibrarySession) test.library.getSession().music();
        // This polls every 20 ms for up to 10 seconds until all three files are listed; on timeout
        // setup simply ends and the counts asserted later fail.
        long end = System.currentTimeMillis() + 10000;
        while (music.getResults().size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @AfterEach
    void stopLibrary() throws Exception {
        // Each test starts its own TestLibrary, so each one is stopped after its test.
        test.stop();
    }

    @Test
    void folderColumnNarrowsTheResults() throws Exception {
        MusicColumnBrowser browser = onEventThread(() -> MusicColumnBrowser.create(null, (MusicRoot) music, null));
        // With no folder chosen, the stepper lists all three files.
        assertEquals(List.of("Chords", "Kick", "Snare"), names(browser.getStepper()));

        List<FileColumn> columns = find(browser, FileColumn.class, new ArrayList<>());
        // The layout holds exactly one folder column.
        assertEquals(1, columns.size());
        FileColumn folders = columns.get(0);
        File drums = dir.resolve("Library/Drums").toFile();
        // The column's entries are the two folders as File objects, with Drums before Keys.
        assertEquals(List.of(drums, dir.resolve("Library/Keys").toFile()), folders.getEntries());

        onEventThread(() -> {
            folders.choose(drums);
            return null;
        });
        assertEquals(List.of("Kick", "Snare"), names(browser.getStepper()));
        onEventThread(() -> {
            // Choosing null drops the choice, and all three results return.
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
        // The value is created for the folder column's section, with true as its starting value.
        BooleanValue shown = browser.createBooleanValue((ColumnData) folders.getSection(), true);
        assertTrue(folders.isVisible());

        onEventThread(() -> {
            shown.setBoolValue(false);
            return null;
        });
        assertFalse(folders.isVisible());
        // A second browser for the same tab reads the same setting, so its folder column starts
        // hidden as well.
        MusicColumnBrowser next = onEventThread(() -> MusicColumnBrowser.create(null, (MusicRoot) music, null));
        assertFalse(find(next, FileColumn.class, new ArrayList<>()).get(0).isVisible());
    }

    @Test
    void filterSectionShowsAndClearsTheChosenFolder() throws Exception {
        MusicCompactBrowser browser = onEventThread(() -> MusicCompactBrowser.create((MusicRoot) music, null, null));
        AccordionFilterSectionWidget folders = null;
        // The section whose section object is the session's secondary section is the folder
        // filter; if several match, the last one is kept.
        for (AccordionFilterSectionWidget section : find(browser, AccordionFilterSectionWidget.class, new ArrayList<>())) {
            if (section.getSection() == music.getSecondarySection()) {
                folders = section;
            }
        }
        // The first Frame in the section serves as its header, and its first label and first
        // button are the chosen-folder text and the close button.
        Frame header = find(folders, Frame.class, new ArrayList<>()).get(0);
        TextLabel chosen = find(header, TextLabel.class, new ArrayList<>()).get(0);
        IconButton close = find(header, IconButton.class, new ArrayList<>()).get(0);
        FileColumn column = find(folders, FileColumn.class, new ArrayList<>()).get(0);
        assertEquals("", chosen.getText());

        onEventThread(() -> {
            column.choose(dir.resolve("Library/Drums").toFile());
            return null;
        });
        // Choosing Drums puts the folder's name in the label and narrows the session itself to two
        // results.
        assertEquals("Drums", chosen.getText());
        assertEquals(2, music.getResults().size());
        // press returns true here, and the label empties and the count goes back to three.
        assertTrue(onEventThread(close::press));
        assertEquals("", chosen.getText());
        assertEquals(3, music.getResults().size());
    }
}
