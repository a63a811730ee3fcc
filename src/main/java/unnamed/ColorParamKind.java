package unnamed;

/** The kind of a style setting whose value is a color ({@link Style}). */
public enum ColorParamKind {
    INSTANCE
}
