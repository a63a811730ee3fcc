package unnamed;

/** A panel drawn with a look of the theme, a box style (its background) and a text style. */
public abstract class StyledPanelBase {
    private Look look;
    private Style boxStyle;
    private Style textStyle;
    private boolean setUp;

    protected StyledPanelBase() {
    }

    protected void applyStyles(Look look, Style boxStyle, Style textStyle) {
        if (look == null || boxStyle == null || textStyle == null) {
            throw new IllegalArgumentException("A styled panel needs a look, a box style and a text style");
        }
        this.look = look;
        this.boxStyle = boxStyle;
        this.textStyle = textStyle;
    }

    /** Ends the making of the panel: it is valid once its styles are applied. */
    protected void setUp() {
        setUp = look != null;
    }

    /** Whether the panel is set up with its styles. */
    public boolean getState() {
        return setUp;
    }

    public Look getLook() {
        return look;
    }

    public Style getBoxStyle() {
        return boxStyle;
    }

    public Style getTextStyle() {
        return textStyle;
    }
}
