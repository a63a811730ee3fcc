package unnamed;

/** A point of a time signature lane, its value packed as by {@link TimeSignatures#encode}. */
public class SignaturePoint extends TimeSignaturePointSource {
    protected SignaturePoint(double time, int value) {
        super(time, value);
    }

    public static SignaturePoint create(double time, int value) {
        return new SignaturePoint(time, value);
    }
}
