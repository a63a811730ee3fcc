package unnamed;

import java.util.Locale;

/**
 * Conversions of MIDI note values and system exclusive data used by controller drivers.
 */
public final class NoteValueConverter {

    /**
     * Tells whether a MIDI input port is meant to play notes, which its name says by naming itself a note input
     * (as in "Keystation Note Input").
     */
    public static boolean isNoteInput(final String portName) {
        return portName != null && portName.toLowerCase(Locale.ROOT).contains("note input");
    }

    public static float toNormalizedVelocity(final int velocity) {
        return Math.max(0, Math.min(127, velocity)) / 127.0f;
    }

    /** Writes bytes as lower case hex digits without separators, e.g. {@code f07e7f0601f7}. */
    public static String toHexString(final byte[] data) {
        final StringBuilder sb = new StringBuilder(data.length * 2);
        for (final byte b : data) {
            sb.append(HEX_DIGITS[(b >> 4) & 0xf]);
            sb.append(HEX_DIGITS[b & 0xf]);
        }
        return sb.toString();
    }

    /** Reads hex digits into bytes; spaces between the bytes are allowed. */
    public static byte[] fromHexString(final String text) throws ConversionException {
        final String digits = text.replace(" ", "");
        if (digits.length() % 2 != 0) {
            throw new ConversionException("Odd number of hex digits in \"" + text + "\"");
        }
        final byte[] data = new byte[digits.length() / 2];
        for (int i = 0; i < data.length; ++i) {
            final int high = Character.digit(digits.charAt(2 * i), 16);
            final int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new ConversionException("Not a hex string: \"" + text + "\"");
            }
            data[i] = (byte) ((high << 4) | low);
        }
        return data;
    }

    private NoteValueConverter() {
    }

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
}
