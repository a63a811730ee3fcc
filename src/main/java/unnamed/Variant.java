package unnamed;

/** The build variant of the native binaries. */
public enum Variant {
    GENERIC;

    public static Variant current() {
        return GENERIC;
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
