package unnamed;

/**
 * A column of the column browser: a section of the browsing session with its id (which names its icon), label and
 * the value source of what is chosen in it. It can be removed from the browser.
 */
public interface ColumnData extends Section {
    @Override
    String getId();

    String getLabel();

    boolean isValid();

    void remove();

    Object getIcon();

    ValueSource getValueSource();
}
