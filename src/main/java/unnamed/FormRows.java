package unnamed;

/** Rows of a form: a field and its label side by side, rows stacked. */
public final class FormRows {
    private FormRows() {
    }

    public static LinearLayout stack(Widget[] rows) {
        return LinearLayout.createVerticalWith(3, rows);
    }

    public static LinearLayout pair(Widget field, Widget label) {
        return LinearLayout.createHorizontalWith(4, field, label);
    }
}
