package unnamed;

/** An object made from a snapshot of a source, which it still matches while the source is unchanged. */
public interface Snapshotable {
    /** Whether the snapshot was made and its source has not changed since. */
    boolean identity();
}
