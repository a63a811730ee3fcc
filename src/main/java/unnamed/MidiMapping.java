package unnamed;

import com.drarovan.ramona.core.AtomObject;
import com.drarovan.ramona.core.BaseObject;

/**
 * The MIDI side of a controller mapping: the input port (by its index) and the channel the mapped messages come
 * in on. Its type {@link ControllerMidiMappingSetup} reads and writes the fields by their ids.
 */
public class MidiMapping implements AtomObject, BaseObject {
    int index;
    int portIndex;
    byte channel;

    /** The place of the mapping among the mappings of its controller. */
    public int getIndex() {
        return index;
    }

    public int getPortIndex() {
        return portIndex;
    }

    /** The MIDI channel, 0 to 15. */
    public int getChannel() {
        return channel;
    }
}
