package unnamed;

/** Inserting dragged data at an {@link InsertionPoint}: it may show a preview before it is performed. */
public interface Interaction {
    /** Whether the interaction may be performed. */
    boolean isEnabled();

    /** The insert modifiers the interaction uses. */
    int getModifiers();

    InsertionPoint getInsertionPoint();

    /** Whether the interaction stays the same while the pointer moves, so it need not be made again. */
    default boolean isStable() {
        return true;
    }

    default boolean hasPreview() {
        return false;
    }

    /** Whether this interaction's preview can take the place of the other's without cancelling it first. */
    default boolean canReplace(Interaction other) {
        return false;
    }

    default void showPreview() throws InteractionException {
    }

    default void cancelPreview() {
    }

    /** Inserts the data; the context is what the insertion is done in (an undo step), or null. */
    void perform(Object context);
}
