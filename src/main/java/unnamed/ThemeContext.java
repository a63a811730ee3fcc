package unnamed;

/** The theme that widgets are made with: its styles and looks. It is the model object of a theme's data. */
public class ThemeContext extends com.drarovan.ramona.core.DeviceContext {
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

    private final com.drarovan.flt.widget.theme.WidgetFactory.ViewGroups viewGroups =
        new com.drarovan.flt.widget.theme.WidgetFactory.ViewGroups();
    private final ThemeElements elements = new ThemeElements();

    /** The theme's view groups by name. */
    public com.drarovan.flt.widget.theme.WidgetFactory.ViewGroups getViewGroups() {
        return viewGroups;
    }

    /** The elements (field styles) registered with the theme. */
    public ThemeElements getRegistry() {
        return elements;
    }

    /** The theme's styles, as the style set its parts take their base, adaptive and focus styles from. */
    public StyleRegistry getStyleSet() {
        return styleRegistry;
    }

    private final ColorPalette colors = new ColorPalette();

    /** The theme's named colors. */
    public ColorPalette colors() {
        return colors;
    }

    private GridDefinition grid;

    /** The theme's grid: its columns in the color of "Timeline Primary Grid", its rows in "Timeline Secondary Grid". */
    public synchronized GridDefinition getGrid() {
        if (grid == null) {
            grid = new GridDefinition(color("Timeline Primary Grid"), color("Timeline Secondary Grid"));
        }
        return grid;
    }

    private com.drarovan.graphics.Color color(String name) {
        final ObjectValue value = styleRegistry.getStyle(name).getColor();
        return new com.drarovan.graphics.Color(value.getRed(), value.getGreen(), value.getBlue(), value.getAlpha());
    }
}
