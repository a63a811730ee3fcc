package unnamed;

/** Values of curves that hold time signatures (held, never interpolated). */
public final class TimeSignatureKind implements InterpolationKind {
    public static final TimeSignatureKind INSTANCE = new TimeSignatureKind();

    private TimeSignatureKind() {
    }
}
