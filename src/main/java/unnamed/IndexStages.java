package unnamed;

/** The index stages in the order they run. */
public final class IndexStages {
    private IndexStages() {
    }

    public static int count() {
        return IndexStage.values().length;
    }

    public static IndexStage get(int index) {
        return IndexStage.values()[index];
    }
}
