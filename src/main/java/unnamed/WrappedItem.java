package unnamed;

/** An item shown in place of another one (the item it wraps). */
public interface WrappedItem {
    /**
     * The item this one wraps and is shown in place of.
     */
    Object getItem();
}
