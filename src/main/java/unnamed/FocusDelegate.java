package unnamed;

/** A widget that hands the focus on to one of its widgets (its current one), known by a key. */
public interface FocusDelegate {
    /** The key the panel's current choice is kept under; null for none. */
    Object getDelegateKey();

    /** Makes the widget (inside this one) the current one, or none for null. */
    void setCurrent(FocusSelection widget);
}
