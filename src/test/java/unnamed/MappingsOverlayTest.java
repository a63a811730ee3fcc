package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The mappings overlay: the controller module registers its type, through which the overlay's flags go by id. */
class MappingsOverlayTest {

    @Test
    void editingMappingsShowsTheOverlayAndIsHeard() {
        final ExtensionHost host = new ExtensionHost();
        ControlSurfaceEditor.install(host);
        final MappingsOverlayWidget type = MappingsOverlayWidget.INSTANCE;
        // The type's owner is the module that install registered.
        assertSame(host.getModule("control_surface_editor"), type.getOwner());
        assertTrue(type.getFields().contains(type.getEditingMappingsProperty()));
        assertTrue(type.getSupertypes().contains(Nameable.BASE_TYPE));

        final MappingsOverlay overlay = (MappingsOverlay) type.createInstance();
        final List<Object> heard = new ArrayList<>();
        // 9089 is the overlay's editing-mappings flag, through which visibility goes.
        type.addModelFlagListener(overlay, 9089, event -> heard.add(((Event) event).getNewValue()));
        assertFalse(overlay.isVisible());
        // A change sets the flag, updates visibility and notifies listeners.
        type.changeModelFlag(overlay, 9089, true);
        assertTrue(type.getModelFlag(overlay, 9089));
        assertTrue(overlay.isVisible());
        // stored as read from a file: set, but no listener is told
        type.storeModelFlag(overlay, 9089, false);
        assertFalse(overlay.isVisible());
        // Only the change was heard, not the stored value.
        assertEquals(List.of(true), heard);
        // the flags of a nameable widget go by their own ids; an id no type knows is an error
        type.changeModelFlag(overlay, 7600, true);
        assertTrue(type.getModelFlag(overlay, 7600));
        assertThrows(IllegalArgumentException.class, () -> type.changeModelFlag(overlay, 7601, true));
    }
}
