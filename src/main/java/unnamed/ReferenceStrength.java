package unnamed;

/** How an object holds what a reference or setting points to: a strong reference owns it, a weak one only points. */
public enum ReferenceStrength {
    STRONG,
    WEAK
}
