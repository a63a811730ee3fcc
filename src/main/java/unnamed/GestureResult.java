package unnamed;

/** What a gesture did with a tap: whether it acted on it (and no other gesture should). */
public enum GestureResult {
    HAD_ACTION,
    NO_ACTION
}
