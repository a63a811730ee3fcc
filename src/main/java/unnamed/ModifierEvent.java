package unnamed;

/** An input event that tells which modifier keys and mouse buttons were held. */
public interface ModifierEvent {
    /** The modifier keys, as {@link WindowDecoration}'s bits. */
    int getModifiers();

    /** The mouse buttons, one bit per {@link MouseButton}. */
    int getMouseButtons();
}
