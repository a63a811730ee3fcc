package unnamed;

/** The theme that widgets are made with: its styles and looks. */
public class ThemeContext {
    private final StyleRegistry styleRegistry;
    private final LookSet looks;

    public ThemeContext(StyleRegistry styleRegistry, LookSet looks) {
        this.styleRegistry = styleRegistry;
        this.looks = looks;
    }

    public StyleRegistry getStyleRegistry() {
        return styleRegistry;
    }

    public LookSet getLooks() {
        return looks;
    }
}
