package unnamed;

/** An item shown in a tree widget. */
public interface TreeItem {
    /** The object of the model the item shows; an item that shows none is its own data. */
    default Object getData() {
        return this;
    }
}
