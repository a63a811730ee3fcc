/*
 * Describes a MIDI controller mapping with a port index and a channel, and maps their ids to
 * fields of a MidiMapping. Int reads and writes from the atom and field entry points all cast to
 * MidiMapping. They then go through getMappingValue or setMappingValue, which hand unknown ids to
 * the ControllerMappingSetup versions. The protected constructor lets a subclass register under
 * its own name and type.
 */
package unnamed;

import com.drarovan.ramona.core.AtomObject;
import com.drarovan.ramona.core.BaseObject;

import java.util.List;

public class ControllerMidiMappingSetup
        extends ControllerMappingSetup {

    public static final ControllerMidiMappingSetup INSTANCE = new ControllerMidiMappingSetup();
    private static NumericParameter portIndexParam = null;
    private static NumericParameter channelParam = null;

    private ControllerMidiMappingSetup() {
        super("controller_midi_mapping", 1599);
    }

    protected ControllerMidiMappingSetup(String name, int type) {
        super(name, type);
    }

    @Override
    public void initParameters() {
        setSuperType(ControllerMappingSetup.TYPE);
    }

    @Override
    protected void addParameters(List list) {
        super.addParameters(list);
        addParameter(getPortIndexParam(), list);
        addParameter(getChannelParam(), list);
        // Sets the not_engine property to TRUE on each call, after the inherited and own
        // parameters have been added.
        setProperty("not_engine", Boolean.TRUE);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public Class getTargetClass() {
        return MidiMapping.class;
    }

    @Override
    public String getName() {
        return "mappings";
    }

    public NumericParameter getPortIndexParam() {
        if (portIndexParam == null) {
            portIndexParam = new NumericParameter("port_index", 5717, INSTANCE, null,
                    264, Integer.MIN_VALUE, Integer.MAX_VALUE);
        }
        assert (DebugChecks.checkCodeGen(portIndexParam != null));
        return portIndexParam;
    }

    public NumericParameter getChannelParam() {
        if (channelParam == null) {
            // The channel is limited to 0 through 15, a range that a byte holds unchanged.
            channelParam = new NumericParameter("channel", 5718, INSTANCE, null,
                    264, 0, 15);
        }
        assert (DebugChecks.checkCodeGen(channelParam != null));
        return channelParam;
    }

    protected void setMappingValue(MidiMapping overlay, int variableId, int value) {
        assert (DebugChecks.checkCodeGen(overlay != null));
        assert (DebugChecks.checkCodeGen(variableId != 0));
        switch (variableId) {
            case 5717: {
                overlay.portIndex = value;
                break;
            }
            case 5718: {
                // Stored as a byte; within the 0 to 15 range declared on channelParam the value
                // keeps its number, so 9 is stored as 9.
                overlay.channel = (byte) value;
                break;
            }
            default: {
                // Calls ControllerMappingSetup's writeAtomInt directly, so the override in this
                // class is not entered again.
                super.writeAtomInt(overlay, variableId, value);
                break;
            }
        }
    }

    public int getMappingValue(MidiMapping overlay, int variableId) {
        assert (DebugChecks.checkCodeGen(overlay != null));
        assert (DebugChecks.checkCodeGen(variableId != 0));
        switch (variableId) {
            // Id 14 returns the mapping's index and can only be read; setMappingValue has no case
            // for it.
            case 14: {
                return overlay.getIndex();
            }
            case 5717: {
                return overlay.getPortIndex();
            }
            case 5718: {
                return overlay.getChannel();
            }
            default: {
                return super.readAtomInt(overlay, variableId);
            }
        }
    }

    @Override
    protected void writeAtomInt(AtomObject atom, int variableId, int value) {
        setMappingValue((MidiMapping) atom, variableId, value);
    }

    @Override
    public int readAtomInt(AtomObject atom, int variableId) {
        return getMappingValue((MidiMapping) atom, variableId);
    }

    @Override
    protected void writeIntField(BaseObject object, int variableId, int value) {
        setMappingValue((MidiMapping) object, variableId, value);
    }

    @Override
    public int readIntField(BaseObject object, int variableId) {
        return getMappingValue((MidiMapping) object, variableId);
    }
}
