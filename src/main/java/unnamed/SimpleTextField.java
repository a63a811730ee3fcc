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
}
