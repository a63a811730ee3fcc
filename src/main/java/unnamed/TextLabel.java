package unnamed;

import com.drarovan.base.geom.Alignment;

/** A line of text; its alignment places it in its space (0 left, 0.5 centred, 1 right). */
public class TextLabel extends Panel {
    private String text;
    private float alignment;

    public static TextLabel create() {
        return create("");
    }

    public static TextLabel create(String text) {
        TextLabel label = new TextLabel();
        label.text = text;
        return label;
    }

    protected TextLabel() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private Font font;

    /** The font the text is painted in; null for the theme's. */
    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public float getAlignment() {
        return alignment;
    }

    public void setAlignment(float alignment) {
        this.alignment = alignment;
    }

    public void setAlignment(Alignment alignment) {
        setAlignment(alignment == Alignment.LEFT ? 0f : alignment == Alignment.RIGHT ? 1f : 0.5f);
    }

    /** Paints the text at its alignment, centred in the height. */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        if (text == null || text.isEmpty()) {
            return;
        }
        graphics.setFontSize(13);
        double textWidth = 7.0 * text.length();
        double x = Math.max(0.0, (getWidth() - textWidth) * alignment);
        graphics.drawText(x, getHeight() / 2.0, text, IconButton.foreground(), com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
    }
}
