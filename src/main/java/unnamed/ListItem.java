package unnamed;

/** An item shown in a list (devices, tracks, filter entries); compared through an ItemComparatorFilter. */
public interface ListItem {
    /** The name the list shows. */
    default String getName() {
        return toString();
    }
}
