/*
 * format works on the absolute time and prefixes the sign; BEATS mode prints it with the given
 * decimals, otherwise it divides by bar and beat lengths from the time signature and floors each
 * part.
 */
package unnamed;

import java.util.Locale;

/**
 * Shows a time in beats as bars, beats and sixteenths counted from 1 ("3.2.1"), with the fraction of a sixteenth in
 * the digits given; or as beats only.
 */
public class TimeValueFormat {
    private final TimeUnitMode mode;
    private final int digits;
    private final boolean signed;
    private final TimeSignature timeSignature;

    public TimeValueFormat(TimeUnitMode mode, int digits, boolean signed, TimeSignature timeSignature) {
        this.mode = mode;
        this.digits = digits;
        this.signed = signed;
        this.timeSignature = timeSignature;
    }

    public String format(double beats) {
        // Only negative times get "-"; when signed is set, zero gets "+" as well.
        final String sign = beats < 0 ? "-" : signed ? "+" : "";
        final double time = Math.abs(beats);
        if (mode == TimeUnitMode.BEATS) {
            return sign + String.format(Locale.ENGLISH, "%." + digits + "f", time);
        }
        // In 3/4 with two digits, 5.375 gives bar 1, beat 2 and 1.5 sixteenths, shown as
        // "2.3.2:50".
        final double barLength = timeSignature.getBarLength();
        final double beatLength = 4.0 / timeSignature.getDenominator();
        final int bar = (int) Math.floor(time / barLength);
        final double inBar = time - bar * barLength;
        final int beat = (int) Math.floor(inBar / beatLength);
        final double sixteenths = (inBar - beat * beatLength) * 4;
        final int sixteenth = (int) Math.floor(sixteenths);
        // Truncated, not rounded, to the given number of digits.
        final int fraction = (int) Math.floor((sixteenths - sixteenth) * Math.pow(10, digits));
        final String text = sign + (bar + 1) + "." + (beat + 1) + "." + (sixteenth + 1);
        // Zero digits leave the fraction off; otherwise it is zero-padded after a colon.
        return digits > 0 ? text + String.format(Locale.ENGLISH, ":%0" + digits + "d", fraction) : text;
    }
}
