package unnamed;

/** A style value under a name: what a theme element is given when nothing else is set. */
public final class StyleSpec {
    private final String name;
    private final Object value;

    private StyleSpec(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public static StyleSpec of(String name, Object value) {
        return new StyleSpec(name, value);
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
