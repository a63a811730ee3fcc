package unnamed;

/**
 * An item of the library browser (a location, a collection) that shows whether it needs a rescan. The browsing
 * sessions of the library (what a browser tab shows, see {@link LibrarySession}) are such items: a browser reads
 * their sections, results and filters through the members below, which entries that are no session refuse.
 */
public interface ControlTarget extends TargetHolder {
    void setDirtyState(boolean dirty);

    private UnsupportedOperationException notASession() {
        return new UnsupportedOperationException(getClass().getName() + " is not a browsing session");
    }

    /** The first section of the browser: the results, as far as the filters and the search narrow them. */
    default RootFilterSection getRootSection() {
        throw notASession();
    }

    /** The section that filters the results by their folder. */
    default FilterSection getSecondarySection() {
        throw notASession();
    }

    /** Whether a filter section is expanded in the browser (it is then opened first). */
    default boolean hasFocusedSection() {
        return getFocusedSection() != null;
    }

    default FilterSection getFocusedSection() {
        throw notASession();
    }

    /** The folder the filters narrow the results to, empty for none. */
    default String getPath() {
        throw notASession();
    }

    /** Hears each change of the results (search, filters, a rescan). */
    default void addListener(Listener listener) {
        throw notASession();
    }

    default void removeListener(Listener listener) {
        throw notASession();
    }

    /** The number of results as a text that follows the results (the count a tab of the insert popup shows). */
    default StringValueTarget getValueSource() {
        final TextSetting count = new TextSetting(String.valueOf(getSize()));
        addListener(event -> count.set(String.valueOf(getSize())));
        return count;
    }

    /** The label of the session's count, as {@link #getValueSource()}. */
    default StringValueTarget getLabel() {
        return getValueSource();
    }

    /** What the count says when there are no results. */
    default String getSubtitle() {
        return "0";
    }

    /** The action that moves the chosen result to the next one. */
    default Runnable selectNextResultAction() {
        throw notASession();
    }

    default Runnable selectPreviousResultAction() {
        throw notASession();
    }

    /** Removes the choices of all filters and the search text. */
    default void clearFilters() {
        throw notASession();
    }

    /** Adds the categories and tags of the session's items to the localization files (developers' menu entry). */
    default void addTagsToLocalization() {
        throw notASession();
    }

    /** The collections the user made of the library's items. */
    default UserCollections getUserCollections() {
        throw notASession();
    }

    /** Marks that a browser shows the session. */
    default void setActive(boolean active) {
        throw notASession();
    }

    /** The filter that is expanded in the browser, null for none. */
    default void setTarget(FilterSource filter) {
        throw notASession();
    }

    default FilterSource getTarget() {
        throw notASession();
    }

    /** The number of results. */
    default int getSize() {
        throw notASession();
    }

    /** The columns of the column browser: the results, the folders; null for a column the session does not have. */
    default ColumnData getRootColumn() {
        throw notASession();
    }

    default ColumnData getSecondaryColumn() {
        throw notASession();
    }

    default ColumnData getBrowserColumn() {
        return null;
    }

    default ColumnData getFilterColumn() {
        return null;
    }

    default ColumnData getSearchColumn() {
        return null;
    }

    /** The widget the column browser shows last, where the focus goes; null for none. */
    default FocusSelection getFocusSelection() {
        return null;
    }

    private UnsupportedOperationException notAHardwareControlTarget() {
        return new UnsupportedOperationException(getClass().getName() + " is not the target of a hardware control");
    }

    /** The hardware control whose target this is (see {@link HardwareControlTarget}). */
    default void setControl(SurfaceControl control) {
        throw notAHardwareControlTarget();
    }

    /** What touching the control does to the target. */
    default HardwareActionTarget beginTouchTarget() {
        throw notAHardwareControlTarget();
    }

    default HardwareActionTarget endTouchTarget() {
        throw notAHardwareControlTarget();
    }

    /** The list of what is bound to the target, which the control listens to. */
    default TargetList getBindingsHost() {
        throw notAHardwareControlTarget();
    }

    /** The touches that hold the target now. */
    default int getCount() {
        throw notAHardwareControlTarget();
    }
}
