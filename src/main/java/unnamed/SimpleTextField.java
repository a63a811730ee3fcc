package unnamed;

/** A field of one line of text that the user edits. */
public class SimpleTextField extends Panel implements EditableText, FocusSelection {
    private String text = "";
    private int columns;
    private Extent maxWidth;

    protected SimpleTextField() {
    }

    public static SimpleTextField create(String text) {
        SimpleTextField field = new SimpleTextField();
        field.setText(text);
        return field;
    }

    @Override
    public String getText() {
        return text;
    }

    /** The text, as the value the field edits. */
    public String getValue() {
        return text;
    }

    /** Sets the text; a field holds one line, so line breaks become spaces. */
    public void setText(String text) {
        this.text = text == null ? "" : text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ');
    }

    /** The number of characters the field is wide enough for. */
    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        assert Assert.check(columns >= 0);
        this.columns = columns;
    }

    public Extent getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(Extent maxWidth) {
        this.maxWidth = maxWidth;
    }

    /** The key that deletes the character before the end of the text. */
    private static final int BACKSPACE = 0x08;
    /** The first of the codes the native layer gives keys that type no character (arrows, function keys). */
    private static final int FIRST_FUNCTION_KEY = 0xF700;

    /** The key that, with Control (Command on macOS), pastes the clipboard's text. */
    private static final int PASTE = 'V';

    /** The field takes the keys that type a character, Backspace and paste. */
    @Override
    public boolean accepts(FocusQuery request) {
        final int code = request.getKeyCode().getCode();
        return isVisible() && (code == BACKSPACE || isPaste(request)
                || code >= ' ' && code != 0x7F && code < FIRST_FUNCTION_KEY);
    }

    private static boolean isPaste(FocusQuery request) {
        return (request.getModifiers() & (WindowDecoration.CONTROL | WindowDecoration.META)) != 0
                && Character.toUpperCase(request.getUnmodifiedKeyCode().getCode()) == PASTE;
    }

    /**
     * A pressed key types its character at the end of the text, Backspace deletes the last one, and paste adds the
     * text on the clipboard of the window's display.
     */
    @Override
    public boolean handleKey(FocusQuery event) {
        if (!accepts(event)) {
            return false;
        }
        if (event instanceof FocusRequest) {
            final int code = event.getKeyCode().getCode();
            final String pasted = isPaste(event) ? new ClipboardHandle(
                    com.drarovan.windowing_system.MainWindow.getOpen().getDisplay()).getContent().getPlainText() : null;
            setText(isPaste(event) ? text + (pasted == null ? "" : pasted)
                    : code == BACKSPACE ? text.substring(0, Math.max(0, text.length() - 1))
                    : text + new String(Character.toChars(code)));
            refresh();
        }
        return true;
    }

    /** Whether the keys of the panel around the field go to it: it is the widget the panel's focus search starts from. */
    private boolean hasKeyFocus() {
        final FocusNodeBase panel = (FocusNodeBase) findAncestor(FocusNodeBase.class);
        return panel != null && panel.focusCandidate() == this;
    }

    /** A field is one line high. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? 24L + 8L * columns : 28L;
    }

    @Override
    public long getMinimumLength(com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? super.getMinimumLength(orientation) : getPreferredLength(orientation);
    }

    @Override
    public long getMaximumLength(com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? super.getMaximumLength(orientation) : getPreferredLength(orientation);
    }

    /** Paints the field's outline and its text, with the caret after the text while the keys go to the field. */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        renderField(graphics, this, text);
        if (hasKeyFocus()) {
            final double caret = 9.5 + (text.isEmpty() ? 0.0 : graphics.getTextExtents(text).getAdvanceX());
            graphics.newPath();
            graphics.moveTo(caret, 6.0);
            graphics.lineTo(caret, getHeight() - 6.0);
            graphics.stroke();
        }
    }

    /** Paints a field's outline and its text, in the theme's foreground color. */
    static void renderField(com.drarovan.graphics.GraphicsContext graphics, Widget field, String text) {
        final ObjectValue color = IconButton.foreground();
        graphics.setColor(color);
        graphics.strokeRoundedRectangle(0.5, 0.5, field.getWidth() - 1.0, field.getHeight() - 1.0, 4.0);
        graphics.setFontSize(13);
        graphics.drawText(8, field.getHeight() / 2.0, text, color, com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
    }
}
