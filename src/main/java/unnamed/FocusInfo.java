package unnamed;

/** How a widget shows that it has the focus (as an alert focus or a border style), set with {@code setFocusInfo}. */
public interface FocusInfo {
    /** The widget the focus is shown on; null where the info holds for any widget. */
    default Widget getTarget() {
        return null;
    }

    /** Sets the holder that owns this focus look and the store it keeps it in; a look that is no model object has none. */
    default void bind(ValueStore store, com.drarovan.ramona.core.DeviceContext owner) {
        if (this instanceof com.drarovan.ramona.core.DeviceContext) {
            ((com.drarovan.ramona.core.DeviceContext) this).setOwner(store, owner);
        }
    }
}
