package unnamed;

/** An icon known by its path in the icon resources, with the tooltip shown over it. */
public class IconRef implements IconSource {
    private final String path;
    private String tooltip;

    protected IconRef(String path) {
        this.path = path;
    }

    public static IconRef of(String path) {
        return new IconRef(path);
    }

    @Override
    public String getPath() {
        return path;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
