package unnamed;

/** Told when the items of a list were added, removed or replaced. */
public interface ListChangeListener {
    void listChanged(TargetList list);
}
