package unnamed;

/** One pass of the library indexing: first the files are listed, then their metadata is read. */
public enum IndexStage {
    FILES("files"),
    METADATA("metadata");

    private final String name;

    IndexStage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
