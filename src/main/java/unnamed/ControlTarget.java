package unnamed;

/** An item of the library browser (a location, a collection) that shows whether it needs a rescan. */
public interface ControlTarget {
    void setDirtyState(boolean dirty);
}
