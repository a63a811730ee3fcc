package unnamed;

/** An icon of the theme, known by name, drawn from an SVG file of the theme's icons. */
public class Icon {
    private final String name;
    private final String file;

    public Icon(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    /** The SVG file the icon is drawn from. */
    public String getFile() {
        return file;
    }

    @Override
    public String toString() {
        return name + " (" + file + ")";
    }
}
