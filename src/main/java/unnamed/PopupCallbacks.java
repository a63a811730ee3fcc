package unnamed;

/** What a popup hears from its rows: one changed (previous), or the next is asked for. */
public interface PopupCallbacks {
    /**
     * Called when a row of the popup has changed.
     */
    void onPrevious();

    void onNext();
}
