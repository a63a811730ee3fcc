package unnamed;

/**
 * A MIDI message that arrived from a hardware device, with the device whose settings decide where it goes.
 */
public class MidiEvent extends ShortMidiEvent {

    public MidiEvent(final HardwareDevice scope, final int status, final int data1, final int data2) {
        super(status, data1, data2);
        this.scope = scope;
    }

    public HardwareDevice getScope() {
        return scope;
    }

    private final HardwareDevice scope;
}
