/*
 * Sets up a TestLibrary over a temporary folder holding two preset files, enables the presets
 * browsing target and waits until it lists both. It then opens an InsertPopupBrowser whose owner
 * records the names of the items inserted into it. The tests walk the popup's widget tree with
 * find to reach its results ListView and the transport's rows. From there they either step and
 * insert through a row's session stepper, or set a search text on the session and check the listed
 * names.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.document.file.ProjectDirectory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Through the insert popup: over the library's presets session the popup's results list shows the presets of a
 * library folder, with what their files say, and follows a search in its row; the preset chosen in the row goes to
 * the popup's insert target.
 */
class InsertPopupBrowserTest {
    /**
     * JUnit creates a fresh folder for each test.
     */
    @TempDir
    Path dir;

    private TestLibrary test;

    @BeforeEach
    void startLibrary() throws Exception {
        Path presets = Files.createDirectories(dir.resolve("Library/My Presets"));
        Files.writeString(presets.resolve("Warm Pad.preset"), "pad");
        // This file begins with a meta block naming its author, which the popup later shows as the
        // creator "Ann".
        Files.writeString(presets.resolve("Deep Bass.preset"), "/*@meta\nAuthor:\n'Ann'\n*/\n\n#AM=Bassline\n");
        test = new TestLibrary(dir);
    }

    @AfterEach
    void stopLibrary() throws Exception {
        // Stops the library after each test.
        test.stop();
    }

    /**
     * Depth-first search that tests the widget itself first, then the children of a layout
     * container in order, then a panel's content. It returns the first match, or null when the
     * subtree holds none.
     */
    static <T extends Widget> T find(Widget widget, Class<T> type) {
        if (type.isInstance(widget)) {
            return type.cast(widget);
        }
        List<Object> children = new ArrayList<>();
        if (widget instanceof BaseLayoutContainer) {
            children.addAll(((BaseLayoutContainer) widget).getWidgets());
        }
        if (widget instanceof Panel && ((Panel) widget).getContent() != null) {
            children.add(((Panel) widget).getContent());
        }
        for (Object child : children) {
            T found = find((Widget) child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private final List<String> inserted = new ArrayList<>();

    /** Opens the popup over the library's presets (once the library lists them), inserting into {@link #inserted}. */
    private InsertPopupBrowser openPopup(PresetBrowsingTarget presets) throws Exception {
        presets.getBrowserSetting().setEnabled(true);
        // Polls every 20 ms for up to 10 s until both presets are listed; after a timeout it
        // carries on anyway, and the assertions then report the shortfall.
        long end = System.currentTimeMillis() + 10000;
        while (presets.getSize() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        PopupHost host = PopupHost.create(test.library);
        host.register(PresetBrowsingTarget.class);
        // The owner is the insert target, and it appends each inserted item's name to inserted.
        host.setOwner((InsertTarget) item -> inserted.add(item.getName()));
        PopupContext context = new PopupContext(
                ProjectDocument.create(new ProjectDirectory(Files.createDirectories(dir.resolve("Song")).toFile())),
                new BrowserTabKind[] {BrowserTabKind.PRESETS}, null, true);
        // The popup is built on the event thread.
        return test.onEventThread(() -> InsertPopupBrowser.create(PopupSource.create(context, host)));
    }

    private static List<String> names(ListView results) {
        List<String> names = new ArrayList<>();
        for (Object result : results.getItems()) {
            // Each result's name value is turned into a String for comparison.
            names.add(((InsertResult) result).getName().getValue().toString());
        }
        return names;
    }

    @Test
    void popupListsTheLibraryPresetsAndInsertsTheChosenOne() throws Exception {
        InsertPopupBrowser popup = openPopup((PresetBrowsingTarget) BrowserTabKind.PRESETS.getRoot(test.library));
        ListView results = find(popup, ListView.class);
        // The names appear without their .preset extension.
        assertEquals(List.of("Deep Bass", "Warm Pad"), names(results));
        // The first result, Deep Bass, carries the creator from its file's meta block.
        assertEquals("Ann", ((InsertResult) results.getItems().get(0)).getCreator().getValue());

        BrowserItemBase row = (BrowserItemBase) find(popup.getTransport(), RowsModel.class).getRows().get(0);
        // From the first result, next moves the stepper to the second one, so insert hands Warm
        // Pad to the owner.
        Stepper stepper = row.createSessionWidget().getStepper();
        test.onEventThread(() -> {
            stepper.next();
            stepper.insert();
            return null;
        });
        assertEquals(List.of("Warm Pad"), inserted);
    }

    @Test
    void searchOfTheRowNarrowsThePopupResults() throws Exception {
        LibrarySession presets = (LibrarySession) BrowserTabKind.PRESETS.getRoot(test.library);
        InsertPopupBrowser popup = openPopup((PresetBrowsingTarget) presets);
        test.onEventThread(() -> {
            // The lowercase search "bass" still matches Deep Bass and leaves Warm Pad out.
            presets.setSearchText("bass");
            return null;
        });
        assertEquals(List.of("Deep Bass"), names(find(popup, ListView.class)));
    }
}
