package unnamed;

/**
 * A short (three byte) MIDI message as it arrives at a controller's input port.
 */
public class ShortMidiEvent {

    public ShortMidiEvent(final int status, final int data1, final int data2) {
        this.status = status;
        this.data1 = data1;
        this.data2 = data2;
    }

    public int getStatus() {
        return status;
    }

    public int getData1() {
        return data1;
    }

    public int getData2() {
        return data2;
    }

    public int getChannel() {
        return status & 0x0f;
    }

    /** Note on, note off and polyphonic aftertouch carry a key in their first data byte. */
    public boolean isKeyEvent() {
        final int type = status & 0xf0;
        return type == 0x80 || type == 0x90 || type == 0xa0;
    }

    public int getKey() {
        return data1;
    }

    public int getVelocity() {
        return data2;
    }

    /** The message as one int: status in bits 16..23, data1 in 8..15, data2 in 0..7. */
    public int toInt() {
        return (status << 16) | (data1 << 8) | data2;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof ShortMidiEvent && ((ShortMidiEvent) obj).toInt() == toInt();
    }

    @Override
    public int hashCode() {
        return toInt();
    }

    @Override
    public String toString() {
        return String.format("%02x%02x%02x", status, data1, data2);
    }

    private final int status;
    private final int data1;
    private final int data2;
}
