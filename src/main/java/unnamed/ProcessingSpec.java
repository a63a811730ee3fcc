package unnamed;

/** How a device made from code runs: oversampled by 2 to the power of its oversampling shift. */
public final class ProcessingSpec {
    public static final ProcessingSpec DEFAULT = new ProcessingSpec(0);

    private final int mOversamplingShift;

    public ProcessingSpec(int oversamplingShift) {
        mOversamplingShift = oversamplingShift;
    }

    public int getOversamplingShift() {
        return mOversamplingShift;
    }
}
