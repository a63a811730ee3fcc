package unnamed;

/**
 * An operand of an expression over a MIDI message, as a controller extension writes it to match the messages it
 * takes ({@code status}, {@code data1} and {@code data2}). The static methods build the text of such expressions.
 */
public abstract class Operand {
    /** The value of the operand for the MIDI message, packed as {@code status | data1 << 8 | data2 << 16}. */
    public abstract int evaluate(int message) throws EvalException;

    // BEGIN control: MIDI matching expressions of the extension API
    /** An expression over a MIDI message's {@code status}, {@code data1} and {@code data2} that is true for a CC on any channel. */
    public static String isCC(final int controlNumber) {
        return "(status & 0xF0) == 0xB0 && data1 == " + controlNumber;
    }

    public static String isCCOnChannel(final int channel, final int controlNumber) {
        return "status == " + hex(0xB0 | channel) + " && data1 == " + controlNumber;
    }

    public static String isCCValue(final int channel, final int controlNumber, final int value) {
        return isCCOnChannel(channel, controlNumber) + " && data2 == " + value;
    }

    public static String isNoteOn(final int channel, final int note) {
        return "status == " + hex(0x90 | channel) + " && data1 == " + note + " && data2 > 0";
    }

    /** A note off, or a note on with velocity 0. */
    public static String isNoteOff(final int channel, final int note) {
        return "(status == " + hex(0x80 | channel) + " || (status == " + hex(0x90 | channel) + " && data2 == 0)) && data1 == " + note;
    }

    public static String isPitchBend(final int channel) {
        return "status == " + hex(0xE0 | channel);
    }

    public static String isPolyAftertouch(final int channel, final int note) {
        return "status == " + hex(0xA0 | channel) + " && data1 == " + note;
    }

    private static String hex(final int value) {
        return String.format("0x%02X", value);
    }
    // END control
}
