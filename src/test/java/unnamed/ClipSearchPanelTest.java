/*
 * Tests the clips browser tab over a temporary library with two clip files and one device file.
 * Setup waits up to ten seconds for the background scan to produce three results. The first test
 * builds the compact browser and checks the sorted names, then narrows the results by search text
 * and by the Devices column before clearing the filters. The second test builds the column browser
 * and compares its columns' sections in layout order. Widget work runs through onEventThread, and
 * columns walks the layout tree to find the section columns.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Through the clips tab: its compact browser (the clip search panel) lists the library's clips with its devices;
 * the search narrows them, and choosing in the Devices section narrows them to devices. Its column browser shows a
 * column per section of the clip search session.
 */
class ClipSearchPanelTest {
    @TempDir
    Path dir;

    private TestLibrary test;
    private Preferences clips;

    /**
     * Collects the result names in stepper order. As the assertions show, the names carry no file
     * extensions.
     */
    private static List<String> names(PageStepperWidget stepper) {
        List<String> names = new ArrayList<>();
        for (Item item : stepper.getResults()) {
            names.add(item.getName());
        }
        return names;
    }

    /** The columns of the widget's layout, in order. */
    private static List<SectionColumn> columns(Widget widget, List<SectionColumn> found) {
        // Walks linear layouts and panel contents depth-first. The contains check skips a column
        // reached twice, so columns stay in first-visit order.
        if (widget instanceof SectionColumn && !found.contains(widget)) {
            found.add((SectionColumn) widget);
        }
        if (widget instanceof LinearLayout) {
            for (Object child : ((LinearLayout) widget).getWidgets()) {
                columns((Widget) child, found);
            }
        } else if (widget instanceof Panel) {
            columns(((Panel) widget).getContent(), found);
        }
        return found;
    }

    @BeforeEach
    void startLibrary() throws Exception {
        Path folder = Files.createDirectories(dir.resolve("Library/My Clips"));
        Files.writeString(folder.resolve("Drum Loop.clip"), "");
        Files.writeString(folder.resolve("Bass Line.mid"), "");
        Files.writeString(Files.createDirectories(dir.resolve("devices")).resolve("Chorus.device"), "");
        test = new TestLibrary(dir);
        clips = (Preferences) BrowserTabKind.CLIPS.getRoot(test.library);
        long end = System.currentTimeMillis() + 10000;
        // Waits for three results: Drum Loop, Bass Line and Chorus. The loop stops after ten
        // seconds even if the scan hasn't finished.
        while (clips.getResults().size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @AfterEach
    void stopLibrary() throws Exception {
        test.stop();
    }

    @Test
    void clipsTabListsSearchesAndNarrowsByKind() throws Exception {
        CompactBrowser browser = test.onEventThread(() -> BrowserTabKind.CLIPS.createView(null, clips, null));
        PageStepperWidget results = browser.createSessionWidget();
        // Sorted by name whatever their kind: two clips and one device.
        assertEquals(List.of("Bass Line", "Chorus", "Drum Loop"), names(results));

        test.onEventThread(() -> {
            // The lower-case "loop" still matches Drum Loop.
            browser.getRootGroup().getSearchField().setText("loop");
            return null;
        });
        assertEquals(List.of("Drum Loop"), names(results));

        SectionColumn devices = null;
        // If more than one column shows the Devices section, the last one found is used.
        for (SectionColumn column : columns(browser, new ArrayList<>())) {
            if (column.getSection() == clips.getDevices()) {
                devices = column;
            }
        }
        SectionColumn chosen = devices;
        test.onEventThread(() -> {
            // The search is cleared first, so only the device choice filters the results.
            browser.getRootGroup().getSearchField().setText("");
            // Choosing the first Devices entry narrows the results to devices, which leaves only
            // Chorus.
            chosen.choose(chosen.getEntries().get(0));
            return null;
        });
        assertEquals(List.of("Chorus"), names(results));
        test.onEventThread(() -> {
            // clearFilters undoes the device choice, which brings back all three results.
            clips.clearFilters();
            return null;
        });
        assertEquals(3, names(results).size());
    }

    @Test
    void columnBrowserShowsTheSessionsSections() throws Exception {
        AbstractColumnBrowser browser = test.onEventThread(() -> BrowserTabKind.CLIPS.createPanel(null, clips, null));
        List<Object> sections = new ArrayList<>();
        for (SectionColumn column : columns(browser, new ArrayList<>())) {
            sections.add(column.getSection());
        }
        // The section columns appear in this order during the layout walk.
        assertEquals(List.of(clips.getRootSection(), clips.getSecondarySection(), clips.getDevices(),
                clips.getModulators(), clips.getClips()), sections);
    }
}
