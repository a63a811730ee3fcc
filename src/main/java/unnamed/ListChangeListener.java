package unnamed;

/**
 * Told when the items of a list were added, removed or replaced: as a whole ({@link #listChanged}), or item range by
 * item range for a row of items ({@link BankItemTarget}, e.g. a selection). A listener takes the calls it needs.
 */
public interface ListChangeListener {
    default void listChanged(TargetList list) {
    }

    /** Called once the listener listens to the row. */
    default void addedAsListenerTo(BankItemTarget source) {
    }

    /** Called before the listener stops listening to the row. */
    default void aboutToRemoveAsListenerFrom(BankItemTarget source) {
    }

    /** The row holds count new items from the index on. */
    default void insertedItems(BankItemTarget source, int index, int count) {
    }

    /** The row is about to lose count items from the index on. */
    default void aboutToRemoveItems(BankItemTarget source, int index, int count) {
    }

    /** Count items from the index on are about to be replaced. */
    default void aboutToChangeItems(BankItemTarget source, int index, int count) {
    }

    /** Count items from the index on were replaced. */
    default void changedItems(BankItemTarget source, int index, int count) {
    }
}
