package unnamed;

/** The kind of a style setting whose value is another style (as a border style, {@link FocusInfo}). */
public enum StyleParamKind {
    INSTANCE
}
