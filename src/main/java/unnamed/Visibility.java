package unnamed;

/** How far a declaration can be seen: inside its unit, its module, weakly linked, or outside. */
public enum Visibility {
    PRIVATE,
    INTERNAL,
    WEAK,
    EXTERNAL
}
