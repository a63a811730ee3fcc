package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** J23: the type of a controller's MIDI mapping holds its port and channel as int fields reached by their ids; the start registers it. */
class ControllerMidiMappingSetupTest {

    @Test
    void portAndChannelAreReadAndWrittenByTheirIds() {
        final ControllerMidiMappingSetup type = ControllerMidiMappingSetup.INSTANCE;
        final List fields = new ArrayList();
        type.addParameters(fields);
        assertEquals(List.of(5717, 5718), List.of(((NumericParameter) fields.get(0)).getId(),
                ((NumericParameter) fields.get(1)).getId()));

        final MidiMapping mapping = new MidiMapping();
        type.writeAtomInt(mapping, 5717, 2);
        type.writeIntField(mapping, 5718, 9);
        assertEquals(2, mapping.getPortIndex());
        assertEquals(9, type.readIntField(mapping, 5718));
        assertEquals(2, type.readAtomInt(mapping, 5717));
        assertThrows(IllegalArgumentException.class, () -> type.readIntField(mapping, 4242));
    }

    @Test
    void theControllerModuleOfTheStartRegistersTheType() {
        final ExtensionHost host = new ExtensionHost();
        ControlSurfaceEditor.install(host);
        final PluginModule module = host.getModule("control_surface_editor");
        assertSame(module, ControllerMidiMappingSetup.INSTANCE.getOwner());
        assertEquals(true, module.getTypes().contains(ControllerMidiMappingSetup.INSTANCE));
    }
}
