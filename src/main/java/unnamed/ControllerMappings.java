package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.values.RangedValueTarget;
import com.drarovan.flt.control_surface.values.ValueAtomParameterTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * The MIDI mappings of a controller ({@link ControllerMapping}s), in the order they were made. The controller's input
 * ports hand each short message to them on the event thread. While the program waits for a controller to map ("Map
 * to Controller or Key" put a {@link MappingBinding} into the mapping slot), the next CC, note or pitch bend makes a
 * mapping of its kind to the binding's parameter instead, and the program stops waiting.
 */
public class ControllerMappings {
    private final List<ControllerMapping> mappings = new ArrayList<>();

    /** Hands a short MIDI message that came in on the controller's input port of the index to the mappings. */
    public void handleMessage(int portIndex, int status, int data1, int data2) {
        final AppContext context = AppContext.get();
        assert Assertions.check(context.isEventDispatchThread());
        if (context.getBoolSetting().getBoolValue() && context.getMappingSlot().getValue() instanceof MappingBinding) {
            final MappingBinding binding = (MappingBinding) context.getMappingSlot().getValue();
            final RangedValueTarget target =
                    ValueAtomParameterTarget.createForAtom((DeviceParameter) binding.getMapping().getTarget()).getValueTarget();
            final ControllerMapping mapping = createMapping(portIndex, status, data1, target);
            if (mapping != null) {
                mapping.getMappingSource().index = mappings.size();
                mappings.add(mapping);
                context.getBoolSetting().setBoolValue(false);
                context.getMappingSlot().setValue(null);
            }
            return;
        }
        for (final ControllerMapping mapping : mappings) {
            mapping.handleMessage(portIndex, status, data1, data2);
        }
    }

    /** A mapping of the message's kind (CC, note on, pitch bend) on its port and channel, or null for other kinds. */
    private static ControllerMapping createMapping(int portIndex, int status, int data1, RangedValueTarget target) {
        final int channel = status & 0x0F;
        switch (status & 0xF0) {
            case 0xB0:
                return ControlChangeMapping.create(new ControlChangeMappingSource(portIndex, channel, data1, target));
            case 0x90:
                return NoteMapping.create(new NoteMappingSource(portIndex, channel, data1, target));
            case 0xE0:
                return PitchBendMapping.create(new PitchBendMappingSource(portIndex, channel, target));
            default:
                return null;
        }
    }
}
