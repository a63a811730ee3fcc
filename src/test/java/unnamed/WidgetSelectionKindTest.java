/*
 * Checks the menu sections that AudioClipSelection and AudioTimeSelection add through
 * addSubclassMenuItems, by section title and by the keys in chosen sections. It also checks that
 * WidgetSelectionKind.forSelectionKind refuses a kind with no widget kind and maps the
 * AppContext's timeline kind to TimelineSelection. Tests that need an AppContext create one in the
 * temporary folder only when none exists.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.flt.app.AppContext;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The menus that the kinds of selection build from what their document kind can do. */
class WidgetSelectionKindTest {
    @TempDir
    Path dir;

    /**
     * Set only when this class created the context, so quitAppContext shuts down that one and
     * leaves a context made elsewhere running.
     */
    private AppContext created;

    private void ensureAppContext() {
        if (AppContext.get() == null) {
            created = AppContext.create(dir.toFile());
        }
    }

    @AfterEach
    void quitAppContext() throws InterruptedException {
        if (created != null) {
            created.quit();
            // Waiting lets the quit finish before the next test checks AppContext.get().
            created.awaitQuit();
        }
    }

    private static List<String> titles(MenuSectionBuilder items) {
        final List<String> titles = new ArrayList<>();
        for (MenuSectionBuilder.Section section : items.getSections()) {
            titles.add(section.getTitle());
        }
        return titles;
    }

    @Test
    void audioClipMenuSlicesAndFades() {
        ensureAppContext();
        final MenuSectionBuilder items = new MenuSectionBuilder();
        AudioClipSelection.getInstance().addSubclassMenuItems(items, null, false);
        assertEquals(List.of("Playback", "Bounce", "Slice", "Fades"), titles(items));
        // Section 2 is Slice, going by the title list above.
        assertEquals(List.of(WidgetSelectionKind.sliceInPlace, WidgetSelectionKind.sliceToDrumTrack,
                WidgetSelectionKind.sliceToMultiSamplerTrack, WidgetSelectionKind.multiplex),
                items.getSections().get(2).getKeys());
        // Section 3 is Fades, with three keys for a clip.
        assertEquals(3, items.getSections().get(3).getKeys().size());
    }

    @Test
    void timeSelectionCropsAndHasNoCrossfade() {
        ensureAppContext();
        final MenuSectionBuilder items = new MenuSectionBuilder();
        AudioTimeSelection.getInstance().addSubclassMenuItems(items, null, false);
        assertEquals(List.of("Playback", "Time Content", "Bounce", "Fades"), titles(items));
        assertEquals(List.of(WidgetSelectionKind.consolidate, ToolbarBuilder.cropToSelection), items.getSections().get(1).getKeys());
        // The time selection's Fades section has only reset and auto fade, two keys against the
        // clip's three.
        assertEquals(List.of(WidgetSelectionKind.resetFades, WidgetSelectionKind.autoFade), items.getSections().get(3).getKeys());
    }

    @Test
    void kindWithoutWidgetKindIsRefused() {
        final DocumentSelectionKind unknown = new ObjectSelectionKind("unknown_selection", 0);
        // No widget kind answers to unknown_selection, so the lookup throws.
        assertThrows(IllegalStateException.class, () -> WidgetSelectionKind.forSelectionKind(unknown));
        ensureAppContext();
        assertSame(TimelineSelection.getInstance(), WidgetSelectionKind.forSelectionKind(
                AppContext.get().getSelectionKinds().getTimelineSelectionKind()));
    }
}
