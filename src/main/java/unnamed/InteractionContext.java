package unnamed;

/** The way the user interacts, for which modifier keys are described. */
public enum InteractionContext {
    DRAG_AND_DROP
}
