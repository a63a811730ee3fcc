package unnamed;

/**
 * A place in a drop target where dragged data could be inserted. It tells which insert modifiers (copy, ...) are
 * possible and set by default, describes what an insertion would do, and creates the {@link Interaction} that inserts.
 */
public interface InsertionPoint {
    /** Whether the place still exists in its target. */
    default boolean isValid() {
        return true;
    }

    /** The place that really takes the data, as a place inside the group it would be dropped on; by default this. */
    default InsertionPoint redirect(DataSource source) {
        return this;
    }

    boolean accepts(DataSource source);

    /** The insert modifiers possible for the data here, as a mask of {@link InsertModifier}s. */
    int getPossibleModifiers(DataSource source);

    /** The modifiers, among the possible ones, set when no key is held; by default none. */
    default int getDefaultModifiers(DataSource source, int possibleModifiers) {
        return 0;
    }

    /** The interaction that inserts the data here with the modifiers, or null if it cannot. */
    Interaction createInteraction(DataSource source, int modifiers);

    /** Shows or hides the place as the one a drop would go to. */
    default void setHighlighted(boolean highlighted) {
    }

    /** What the insertion does, for the status line: text or a localization key. */
    String describe(DataSource source, DescriptionType type);

    /** What switching the modifier does, or null. */
    default String describeModifier(InsertModifier modifier, DataSource source, int modifiers) {
        return null;
    }

    /** What releasing a modifier that is set by default does instead, or null if it replaces nothing. */
    default String describeReplacement(InsertModifier modifier, DataSource source, int modifiers) {
        return null;
    }
}
