/*
 * Checks MappingBinding.of and the parameter menu. A widget gets a binding to the nearest widget
 * up its parent chain that has a mapping, unless an unmappable panel or a read-only model lies on
 * that chain. The second test creates an application context only if none exists. It then runs the
 * menu's mapping entry from a label inside a mapped knob and checks that the context's slot holds
 * a binding to the knob. Last, it adds and deletes an automation lane through the same menu.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.AppContext;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.windowing_system.FileDialog;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** "Map to Controller or Key" on a parameter's menu puts the program in mapping mode with the widget's mapping. */
class ParameterMappingMenuTest {
    @TempDir
    Path dir;
    /**
     * Set only when this class created the context, so tearing it down after the test never quits
     * a context it does not own.
     */
    private AppContext created;

    /** A widget placed in a parent. */
    static class TestWidget implements Widget {
        final Widget parent;

        TestWidget(Widget parent) {
            this.parent = parent;
        }

        @Override public Widget getParent() { return parent; }
        @Override public FileDialog openFileDialog() { return null; }
        @Override public void setHorizontalAlignment(float alignment) { }
        @Override public void dispose() { }
        @Override public void refresh() { }
        @Override public ModifierMapper getModifierMapper() { return null; }
    }

    @AfterEach
    void quit() throws Exception {
        if (created != null) {
            created.quit();
            created.awaitQuit();
        }
    }

    /**
     * Matches entries by exact text and returns null when none matches, which lets the tests
     * assert that an entry is not offered.
     */
    static FocusListener.Entry entry(MenuBuilder menu, String text) {
        for (FocusListener.Entry e : menu.getEntries()) {
            if (text.equals(e.getText())) {
                return e;
            }
        }
        return null;
    }

    /** A panel no widget in which may be mapped. */
    static class LockedPanel extends TestWidget implements UnmappablePanel {
        LockedPanel() {
            super(null);
        }
    }

    /** A widget on a read-only model. */
    static class ReadOnlyView extends TestWidget implements ModelWidget {
        ReadOnlyView() {
            super(null);
        }

        @Override public ModuleContext getModel() {
            return new ModuleContext() {
                @Override public boolean isReadOnly() { return true; }
            };
        }
    }

    @Test
    void noBindingInsideAnUnmappablePanelOrOnAReadOnlyModel() {
        DeviceAdapter mapping = new DeviceAdapter() {
            @Override public ModelObject getBinding() { return null; }
            @Override public Object getTarget() { return "volume"; }
        };
        TestWidget free = new TestWidget(new TestWidget(null));
        TestWidget locked = new TestWidget(new LockedPanel());
        TestWidget readOnly = new TestWidget(new ReadOnlyView());
        // All three widgets get the same mapping, so only their parent chains differ.
        for (TestWidget w : new TestWidget[] {free, locked, readOnly}) {
            MappingUtil.setMapping(w, mapping);
        }
        // A child of the mapped free widget resolves to free itself as its target.
        assertSame(free, MappingBinding.of(new TestWidget(free)).getTarget());
        // The parent of locked is an UnmappablePanel, so no binding is made.
        assertNull(MappingBinding.of(locked));
        // The chain passes a view whose model reports read-only.
        assertNull(MappingBinding.of(new TestWidget(readOnly)));
        // With no mapping anywhere up the chain, there is nothing to bind.
        assertNull(MappingBinding.of(new TestWidget(null)));
    }

    @Test
    void mapToControllerBindsTheMappedAncestorOfTheWidget() {
        // Reuses a context left by another test, if there is one.
        if (AppContext.get() == null) {
            created = AppContext.create(dir.toFile());
        }
        DeviceParameter volume = new DeviceParameter("volume", "Volume", 0, 1, 0.5);
        DeviceAdapter mapping = new DeviceAdapter() {
            @Override public ModelObject getBinding() { return null; }
            @Override public Object getTarget() { return volume; }
        };
        TestWidget knob = new TestWidget(null);
        MappingUtil.setMapping(knob, mapping);
        TestWidget label = new TestWidget(knob);
        // The filter accepts only a widget that carries a mapping itself.
        assertTrue(MappingUtil.FILTER.accepts(knob));
        assertFalse(MappingUtil.FILTER.accepts(label));

        MenuBuilder menu = new MenuBuilder(label);
        new ParameterMenuPopulator(volume).populateMenu(menu, label);
        // Running the action stands in for clicking the menu entry.
        entry(menu, "Map to Controller or Key").getAction().run();

        assertTrue(AppContext.get().getBoolSetting().getBoolValue());
        MappingBinding binding = (MappingBinding) AppContext.get().getMappingSlot().getValue();
        assertSame(knob, binding.getTarget());
        assertSame(mapping, binding.getMapping());
        // The slot's binding equals the one MappingBinding.of gives for the knob directly.
        assertEquals(binding, MappingBinding.of(knob));

        // automation lane: offered while the track has none, then deleted again
        NoteTrack track = NoteTrack.create(TrackType.AUDIO);
        // With a track set, the menu offers the automation entries.
        volume.setTrack(track);
        menu = new MenuBuilder(null);
        new ParameterMenuPopulator(volume).populateMenu(menu, null);
        // Before any lane exists, only "Add Automation Lane" is offered, not deletion.
        assertNull(entry(menu, "Delete Automation"));
        entry(menu, "Add Automation Lane").getAction().run();
        menu = new MenuBuilder(null);
        new ParameterMenuPopulator(volume).populateMenu(menu, null);
        assertNull(entry(menu, "Add Automation Lane"));
        entry(menu, "Delete Automation").getAction().run();
        // Deleting the lane brings the automation count back to zero.
        assertEquals(0, volume.getAutomationCount());
    }
}
