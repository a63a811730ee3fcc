package unnamed;

/** Selected clips. */
public interface ClipSelectionTarget extends SelectionTarget {
}
