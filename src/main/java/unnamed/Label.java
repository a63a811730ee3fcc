package unnamed;

/** A line of text that shows a text value and follows its changes, in a color of its own or the theme's. */
public class Label extends TextLabel {
    private Color textColor;

    /** A label showing the text of the value, as it changes. */
    public static Label create(StringValueTarget text) {
        final Label label = new Label();
        label.bindText(text);
        return label;
    }

    /** A label showing a fixed text. */
    public static Label createText(String text) {
        final Label label = new Label();
        label.setText(text);
        return label;
    }

    protected Label() {
    }

    protected final void bindText(Object text) {
        ObservableSetting.follow(text, value -> setText(value == null ? "" : value.toString()));
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        final String text = getText();
        if (text == null || text.isEmpty()) {
            return;
        }
        graphics.setFontSize(getFont() != null ? getFont().getSize() : 13);
        final double textWidth = 7.0 * text.length();
        final double x = Math.max(0.0, (getWidth() - textWidth) * getAlignment());
        final ObjectValue color = textColor != null ? textColor.getColor() : IconButton.foreground();
        graphics.drawText(x, getHeight() / 2.0, text, color, com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
    }
}
