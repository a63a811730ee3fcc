package unnamed;

/**
 * The shape of a wavetable: how many tables (frames) of how many samples.
 */
public class WavetableInfo {
    private final int tableCount;
    private final int tableSize;

    public WavetableInfo(int tableCount, int tableSize) {
        this.tableCount = tableCount;
        this.tableSize = tableSize;
    }

    public int getTableCount() {
        return tableCount;
    }

    /** Samples per table. */
    public int getTableSize() {
        return tableSize;
    }
}
