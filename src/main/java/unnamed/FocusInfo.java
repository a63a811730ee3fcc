package unnamed;

/** How a widget shows that it has the focus (as an alert focus or a border style), set with {@code setFocusInfo}. */
public interface FocusInfo {
    /** The widget the focus is shown on; null where the info holds for any widget. */
    default Widget getTarget() {
        return null;
    }
}
