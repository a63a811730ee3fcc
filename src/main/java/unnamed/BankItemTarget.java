package unnamed;

/** A target holding a row of items, as a bank of a controller or a lane of a view scrolls through them. */
public interface BankItemTarget extends ItemTarget {
    int size();

    Object get(int index);

    /** The number of items, under the name the list notifiers check indexes against. */
    default int getItemCount() {
        // Always the same as size(), so lists check indexes against size().
        return size();
    }
}
