package unnamed;

/** The spectral block a device made from code processes in: its FFT order (the FFT size is 2 to that power). */
public final class BlockSettings {
    public static final BlockSettings DEFAULT = new BlockSettings(12);

    private final int mFftOrder;

    public BlockSettings(int fftOrder) {
        mFftOrder = fftOrder;
    }

    public int getFftOrder() {
        return mFftOrder;
    }

    public int getFftSize() {
        return 1 << mFftOrder;
    }
}
