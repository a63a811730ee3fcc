package unnamed;

/** A field of several lines of text that the user edits; its text is a document that tells of its changes. */
public class TextArea extends Panel implements EditableText, FocusSelection {
    private final Text document = new Text();
    private int columns;
    private boolean multiline;

    protected TextArea() {
    }

    public static TextArea createMultiline() {
        TextArea area = new TextArea();
        area.multiline = true;
        return area;
    }

    public boolean isMultiline() {
        return multiline;
    }

    @Override
    public String getText() {
        return document.getText();
    }

    public void setText(String text) {
        document.setText(text);
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        assert Assert.check(columns >= 0);
        this.columns = columns;
    }

    public Text getDocument() {
        return document;
    }

    /** The text of a text area; its listeners hear each change. */
    public static class Text extends ObservableValueBase implements Document {
        private String text = "";

        /** Tells the listeners of the text again, so that what shows it is redone. */
        @Override
        public void refresh() {
            fireChanged();
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            String old = this.text;
            this.text = text == null ? "" : text;
            if (!this.text.equals(old)) {
                fireValueChanged(this, this.text, old);
            }
        }

        public void addChangeListener(Listener listener) {
            addListener(listener);
        }
    }
}
