package unnamed;

/** A font of the user interface: its family, size in points and weight. */
public class Font {
    private final String family;
    private final double size;
    private final boolean bold;

    public Font(String family, double size, boolean bold) {
        this.family = family;
        this.size = size;
        this.bold = bold;
    }

    public String getFamily() {
        return family;
    }

    public double getSize() {
        return size;
    }

    public boolean isBold() {
        return bold;
    }

    @Override
    public String toString() {
        return family + " " + size + (bold ? " bold" : "");
    }
}
