package unnamed;

/**
 * Hears the changes of a row of items (a {@link BankItemTarget}, e.g. the points of a lane or a selection) item by
 * item: a range of inserted or removed items comes as one call per item.
 */
public abstract class SelectionListener<T> {

    /** Called once the listener listens to the source. */
    public void addedAsListenerTo(BankItemTarget source) {
    }

    /** Called before the listener stops listening to the source. */
    public void aboutToRemoveAsListenerFrom(BankItemTarget source) {
    }

    /** The source holds count new items from the index on. */
    public void insertedItems(BankItemTarget source, int index, int count) {
        for (int i = index; i < index + count; i++) {
            insertedItem(source, (T) source.get(i), i);
        }
    }

    /** The source is about to lose count items from the index on. */
    public void aboutToRemoveItems(BankItemTarget source, int index, int count) {
        for (int i = index + count - 1; i >= index; i--) {
            aboutToRemoveItem(source, (T) source.get(i), i);
        }
    }

    protected void insertedItem(BankItemTarget source, T item, int index) {
    }

    protected void aboutToRemoveItem(BankItemTarget source, T item, int index) {
    }
}
