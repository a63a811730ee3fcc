package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
 * J33 through the browser panel: the presets tab opens its compact browser over the library's presets session; the
 * browser's results list the presets of a library folder and its search field narrows them. The template tabs tell
 * demo and tutorial projects from the others by their folder.
 */
class PresetsBrowserPanelTest {
    @TempDir
    Path dir;

    private TestLibrary test;
    private MediaLibrary library;

    private static List<String> names(List<? extends Item> items) {
        List<String> names = new ArrayList<>();
        for (Item item : items) {
            names.add(item.getName());
        }
        return names;
    }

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
        assertEquals(List.of("Deep Bass", "Warm Pad"), names(awaitResults(results::getResults, 2)));

        test.onEventThread(() -> {
            browser.getRootGroup().getSearchField().setText("pad");
            return null;
        });
        assertEquals(List.of("Warm Pad"), names(results.getResults()));
        assertEquals(1, browser.getDocumentSession().getSize());
    }

    @Test
    void templateTabsTellDemoAndTutorialProjectsByTheirFolder() throws Exception {
        assertEquals(List.of("Empty"), names(awaitResults(() -> templates(BrowserTabKind.NORMAL_TEMPLATES), 1)));
        assertEquals(List.of("Groove"), names(awaitResults(() -> templates(BrowserTabKind.DEMO_TEMPLATES), 1)));
        assertEquals(List.of("Basics"), names(awaitResults(() -> templates(BrowserTabKind.TUTORIAL_TEMPLATES), 1)));
    }
}
