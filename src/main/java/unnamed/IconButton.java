package unnamed;

/** A button showing an icon, a text or both; pressing it runs its action. */
public class IconButton extends Panel {
    private String text;
    private String icon;
    private String tooltip;
    private Runnable action;
    /**
     * Must stay above 0, as setScale checks.
     */
    private float scale = 1.0f;
    /**
     * Negative means the style's radius; render then uses 4.
     */
    private float radius = -1.0f;
    private ButtonStyle style;

    protected IconButton() {
    }

    public static IconButton create() {
        return new IconButton();
    }

    /** A button showing the text. */
    public static IconButton withText(String text) {
        IconButton button = new IconButton();
        button.text = text;
        return button;
    }

    /** A button showing the text of the source. */
    public static IconButton withText(LabelSource text) {
        // The text is read once; later changes of the source do not reach the button.
        return withText(text.getText());
    }

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /** A disabled button does nothing when pressed. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static IconButton createWithLabel(String label) {
        return withText(label);
    }

    /** The look of the button, or null for the theme's standard button. */
    public ButtonStyle getStyle() {
        return style;
    }

    public void setStyle(ButtonStyle style) {
        this.style = style;
    }

    public String getText() {
        return text;
    }

    /** The name of the icon's SVG file in the user interface's folder. */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String svgId) {
        this.icon = svgId;
    }

    public void setIconPath(String path) {
        setIcon(path);
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public Runnable getAction() {
        return action;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // Checked only with assertions enabled.
        assert Assert.check(scale > 0);
        this.scale = scale;
    }

    /** The radius of the button's corners; negative for the style's radius. */
    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    private Margins padding;
    private float opacity = 1.0f;
    private ObjectValue background;
    private ObjectValue foregroundColor;

    /** The room between the button's edge and its icon or text; null for the style's padding. */
    public Margins getPadding() {
        return padding;
    }

    public void setPadding(Margins padding) {
        this.padding = padding;
    }

    /** How opaque the button is painted: 1 fully, 0 not at all. */
    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        assert Assertions.check(opacity >= 0 && opacity <= 1);
        this.opacity = opacity;
    }

    /** The color of the button's face; null for the style's. */
    public ObjectValue getBackground() {
        return background;
    }

    public void setBackground(ObjectValue background) {
        this.background = background;
    }

    /** The color of the button's icon and text; null for the style's. */
    public ObjectValue getForeground() {
        return foregroundColor;
    }

    public void setForeground(ObjectValue foreground) {
        this.foregroundColor = foreground;
    }

    /** The user pressed the button: a visible button runs its action. @return whether an action ran. */
    public boolean press() {
        // An invisible, disabled or action-less button is not pressed and reports false.
        if (!isVisible() || !enabled || action == null) {
            return false;
        }
        action.run();
        return true;
    }

    private boolean armed;

    /** The theme's foreground color, which texts of buttons and labels are painted in. */
    static ObjectValue foreground() {
        com.drarovan.flt.app.AppContext context = com.drarovan.flt.app.AppContext.getInstance();
        // White is used while no app context or theme exists.
        return context != null && context.getTheme() != null
                ? context.getTheme().getColors().foreground().getColor() : ObjectValue.WHITE;
    }

    /** A button asks for the room of its text and a padding around it. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        // Eight units per character plus 24: "OK" asks for 24 + 8 * 2 = 40 wide, no text for 32;
        // the height is always 28.
        return orientation.isHorizontal() ? 24L + 8L * (text != null ? text.length() : 1) : 28L;
    }

    @Override
    public long getMinimumLength(com.drarovan.base.geom.Orientation orientation) {
        // The minimum equals the preferred length, so the button is never laid out narrower than
        // its text.
        return getPreferredLength(orientation);
    }

    /** Paints the button's outline and its text, centered. */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        ObjectValue color = foregroundColor != null ? foregroundColor : foreground();
        graphics.setColor(color);
        // The half-unit offset and the size less one keep a one-unit outline inside the bounds.
        graphics.strokeRoundedRectangle(0.5, 0.5, getWidth() - 1.0, getHeight() - 1.0, radius < 0 ? 4.0 : radius);
        graphics.setFontSize(13);
        // Without a text, the icon's name is drawn in its place.
        graphics.drawText(12, getHeight() / 2.0, text != null ? text : icon, color,
                com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
    }

    /** A press on the button arms it; the release on it presses it. */
    @Override
    public boolean mousePressed(double x, double y) {
        // A press on an invisible button is not taken and does not arm it.
        armed = isVisible();
        return armed;
    }

    @Override
    public boolean mouseReleased(double x, double y) {
        // Armed is cleared either way, so a release with no press before it on this button does
        // nothing.
        boolean pressed = armed && press();
        armed = false;
        return pressed;
    }

    @Override
    public String toString() {
        return "IconButton[" + (text != null ? text : icon) + "]";
    }
}
