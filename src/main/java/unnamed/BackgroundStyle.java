package unnamed;

/** A color an area is filled with, by name; alpha 0 leaves the area unpainted. */
public final class BackgroundStyle {
    public static final BackgroundStyle TRANSPARENT = new BackgroundStyle("Transparent", 0x00000000);

    private final String name;
    private final int argb;

    public BackgroundStyle(String name, int argb) {
        this.name = name;
        this.argb = argb;
    }

    public String getName() {
        return name;
    }

    public int getArgb() {
        return argb;
    }

    public boolean isTransparent() {
        // Only the top (alpha) byte counts: 0x00FF0000 is transparent, 0x01000000 is not.
        return (argb >>> 24) == 0;
    }
}
