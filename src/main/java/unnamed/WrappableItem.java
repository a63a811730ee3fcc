package unnamed;

/** An item of a list that a wrapper can stand in for. */
public interface WrappableItem {
    /**
     * Whether this item is flagged.
     */
    boolean isFlagged();
}
