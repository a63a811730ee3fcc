/*
 * Builds a small library on disk in a temporary folder and starts it through TestLibrary. Then
 * drives the browser tabs against it. Widget calls run on the event thread through onEventThread,
 * while results that fill in asynchronously are polled until they reach the expected count.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Through the browser panel: the presets tab opens its compact browser over the library's presets session; the
 * browser's results list the presets of a library folder and the keys typed into its search field narrow them; its
 * fields read by id give its focus widgets. The template tabs tell demo and tutorial projects from the others by
 * their folder.
 */
class PresetsBrowserPanelTest {
    @TempDir
    Path dir;

    private TestLibrary test;
    private MediaLibrary library;

    /**
     * Reduces items to their display names, keeping their order, so lists can be compared as
     * strings.
     */
    private static List<String> names(List<? extends Item> items) {
        List<String> names = new ArrayList<>();
        for (Item item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Polls every 20 ms until the list holds at least count items or 10 seconds pass, then returns
     * the last list without failing; a timeout therefore shows up as a mismatch in the caller's
     * assertion.
     */
    private static List<? extends Item> awaitResults(Supplier<List<? extends Item>> results, int count)
            throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (results.get().size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return results.get();
    }

    @SuppressWarnings("unchecked")
    private List<? extends Item> templates(BrowserTabKind tab) {
        return tab.getRoot(library).getRootSection().getEntries();
    }

    /**
     * Each test gets fresh files: two presets in My Presets and one template in each of Templates,
     * Demo Projects and Tutorials.
     */
    @BeforeEach
    void startLibrary() throws Exception {
        Path presets = Files.createDirectories(dir.resolve("Library/My Presets"));
        Files.writeString(presets.resolve("Warm Pad.preset"), "pad");
        Files.writeString(presets.resolve("Deep Bass.preset"), "bass");
        Files.writeString(Files.createDirectories(dir.resolve("Library/Templates")).resolve("Empty.template"), "");
        Files.writeString(Files.createDirectories(dir.resolve("Library/Demo Projects")).resolve("Groove.template"), "");
        Files.writeString(Files.createDirectories(dir.resolve("Library/Tutorials")).resolve("Basics.template"), "");
        test = new TestLibrary(dir);
        library = test.library;
    }

    /**
     * Stops the library after each test, so no scan outlives its temporary folder.
     */
    @AfterEach
    void stopLibrary() throws Exception {
        test.stop();
    }

    @Test
    void presetsTabListsAndSearchesTheLibraryFolder() throws Exception {
        CompactBrowser browser = test.onEventThread(() ->
                BrowserTabKind.PRESETS.createView(null, BrowserTabKind.PRESETS.getRoot(library), null));
        assertEquals(BrowserTabKind.PRESETS, browser.getCollectionKind());
        PageStepperWidget results = browser.createSessionWidget();
        // The names are expected sorted, with "Deep Bass" before "Warm Pad" although the files
        // were written in the other order, and without the .preset extension.
        assertEquals(List.of("Deep Bass", "Warm Pad"), names(awaitResults(results::getResults, 2)));

        // the window hands its keys to the browser, its content, placed below the window's root
        Panel window = test.onEventThread(() -> Panel.create(browser, 0, 0, 0, 0));
        // Marks the window as painted before typing, so the refresh request asserted at the end
        // follows from the keys.
        window.painted();
        test.onEventThread(() -> {
            // The keys p, a, d and x build the text "padx", and 0x08 (backspace) takes it back to
            // "pad"; each key must be reported as handled.
            for (int key : new int[]{'p', 'a', 'd', 'x', 0x08}) {
                assertTrue(browser.handleKey(new FocusRequest(null, 0L, WindowZone.CLIENT, false, null, 0,
                        KeyCodes.fromNative(key), KeyCodes.fromNative(key), false)));
            }
            return null;
        });
        assertEquals("pad", browser.getRootGroup().getSearchField().getText());
        // The narrowed list is read at once, without awaitResults, so the search must already have
        // applied after the key handling returns.
        assertEquals(List.of("Warm Pad"), names(results.getResults()));
        assertEquals(1, browser.getDocumentSession().getSize());
        assertTrue(window.isRefreshRequested(), "typing asks the window to paint");
    }

    @Test
    void browserFieldsReadTheBrowsersFocus() throws Exception {
        CompactBrowser browser = test.onEventThread(() ->
                BrowserTabKind.PRESETS.createView(null, BrowserTabKind.PRESETS.getRoot(library), null));
        BrowserSession.SearchField field = browser.getRootGroup().getSearchField();
        SearchSessionWidget type = SearchSessionWidget.INSTANCE;
        // Id 7717 yields the search field at any time, while 7718 yields it only once the browser
        // has focused that field.
        assertSame(field, type.getBrowserPanelField(browser, 7717));
        assertNull(type.getBrowserPanelField(browser, 7718));
        assertNull(type.getBrowserPanelField(browser, 7598), "a browser has no section title");

        // The focus action runs on the event thread, after which 7718 returns the same field as
        // 7717.
        test.onEventThread(() -> browser.runAction(BrowserPanel.FOCUS_SEARCH_FIELD));
        assertSame(field, type.getBrowserPanelField(browser, 7718));
    }

    @Test
    void templateTabsTellDemoAndTutorialProjectsByTheirFolder() throws Exception {
        // Each template tab must list only the template in its own folder, so one tab never shows
        // the other two tabs' projects.
        assertEquals(List.of("Empty"), names(awaitResults(() -> templates(BrowserTabKind.NORMAL_TEMPLATES), 1)));
        assertEquals(List.of("Groove"), names(awaitResults(() -> templates(BrowserTabKind.DEMO_TEMPLATES), 1)));
        assertEquals(List.of("Basics"), names(awaitResults(() -> templates(BrowserTabKind.TUTORIAL_TEMPLATES), 1)));
    }
}
