package unnamed;

/**
 * A MIDI message a note input's settings send, e.g. a program change chosen by the user.
 */
public class RawMidiEvent {

    public RawMidiEvent(final int status, final int data0, final int data1) {
        this.status = status;
        this.data0 = data0;
        this.data1 = data1;
    }

    public int getStatus() {
        return status;
    }

    public int getData0() {
        return data0;
    }

    public int getData1() {
        return data1;
    }

    private final int status;
    private final int data0;
    private final int data1;
}
