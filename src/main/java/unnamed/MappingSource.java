package unnamed;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

/**
 * The model of a controller mapping: the MIDI input it listens to (the port, by its index, and the channel, the
 * fields {@link ControllerMidiMappingSetup} reads and writes) and the value it moves (a track's volume or pan, a
 * device parameter: a value in a range, as the proxies of the extensions see it). Sub classes tell which messages
 * of the channel they take and which part of the value's range a message sets.
 */
public abstract class MappingSource extends MidiMapping implements SourceItem {
    private final RangedValueTarget target;

    protected MappingSource(int portIndex, int channel, RangedValueTarget target) {
        assert Assertions.check(channel >= 0 && channel <= 15);
        assert Assertions.check(target != null);
        this.portIndex = portIndex;
        this.channel = (byte) channel;
        this.target = target;
    }

    /** The value the mapping moves. */
    public RangedValueTarget getTarget() {
        return target;
    }

    /** Whether the message (its command, 0x80 to 0xE0, and data bytes) is one the mapping listens to. */
    protected abstract boolean accepts(int command, int data1, int data2);

    /** The part (0 to 1) of the value's range the message sets. */
    protected abstract double normalizedValue(int command, int data1, int data2);

    /**
     * The command (0x80 to 0xE0) of a short MIDI message from a port when the message is one the mapping listens to
     * (its port, its channel, its kind), else -1.
     */
    int acceptedCommand(int portIndex, int status, int data1, int data2) {
        if (portIndex != getPortIndex() || status < 0x80 || status >= 0xF0 || (status & 0x0F) != getChannel()) {
            return -1;
        }
        final int command = status & 0xF0;
        return accepts(command, data1, data2) ? command : -1;
    }

    /**
     * Moves the value by a short MIDI message that came in on a port.
     *
     * @return whether the message was one of the mapping's port, channel and kind
     */
    public boolean handleMessage(int portIndex, int status, int data1, int data2) {
        final int command = acceptedCommand(portIndex, status, data1, data2);
        if (command < 0) {
            return false;
        }
        final double normalized = normalizedValue(command, data1, data2);
        assert Assertions.check(normalized >= 0 && normalized <= 1);
        target.setNormalizedValue(normalized);
        return true;
    }
}
