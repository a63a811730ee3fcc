package unnamed;

/** How a setting holds the component it refers to: a strong reference owns it, a weak one only points. */
public enum ReferenceKind {
    STRONG,
    WEAK
}
