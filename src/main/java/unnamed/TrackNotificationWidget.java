package unnamed;

/** A widget showing a line of text: a label, or the name in a notification of a track. */
public class TrackNotificationWidget extends Panel {
    private String text;
    private float weight = 1.0f;
    private Font font;

    protected TrackNotificationWidget() {
    }

    public static TrackNotificationWidget create(String text) {
        TrackNotificationWidget widget = new TrackNotificationWidget();
        widget.setText(text);
        return widget;
    }

    public String getText() {
        return source != null ? source.getText() : text == null ? "" : text;
    }

    private LabelSource source;

    /** A widget showing the text of the source as it is when painted. */
    public static TrackNotificationWidget forSource(LabelSource source) {
        TrackNotificationWidget widget = new TrackNotificationWidget();
        widget.source = source;
        return widget;
    }

    public void setFont(FontStyle style) {
        setFont(style.getFont());
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** The font of the text, or null for the theme's standard font. */
    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /** The share of the spare room of its layout that the widget takes. */
    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    private ObjectValue color;

    /** Paints the text in the color; null: the theme's foreground color. */
    public void setColor(ObjectValue color) {
        this.color = color;
    }

    /** Shows the payload of an event: it becomes the widget's background. */
    public void handlePayload(FocusPayload payload) {
        setFocusPayload(payload);
    }

    /** A line of text asks for the room of its characters. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? 8L * getText().length() : 20L;
    }

    @Override
    public long getMinimumLength(com.drarovan.base.geom.Orientation orientation) {
        return getPreferredLength(orientation);
    }

    /** Paints the text in its color or the theme's foreground color. */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        ObjectValue color = this.color != null ? this.color : IconButton.foreground();
        graphics.setColor(color);
        graphics.setFontSize(13);
        graphics.drawText(0, getHeight() / 2.0, getText(), color, com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
    }

    @Override
    public String toString() {
        return "TrackNotificationWidget[" + text + "]";
    }
}
