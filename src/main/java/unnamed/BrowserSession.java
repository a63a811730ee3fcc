package unnamed;

/**
 * The search row of a browser: a search field whose text narrows the results of the browser's session. A browser
 * makes its own (or shares one with the browsers of other tabs); Tab moves on from it to the next widget.
 */
public class BrowserSession extends Panel {
    private final ControlTarget target;
    private final SearchField searchField;
    private Widget nextFocus;

    protected BrowserSession(ControlTarget target) {
        this.target = target;
        this.searchField = new SearchField(this);
        setContent(searchField);
    }

    public static BrowserSession create(ControlTarget target) {
        assert Assertions.check(target != null);
        return new BrowserSession(target);
    }

    public ControlTarget getTarget() {
        return target;
    }

    public SearchField getSearchField() {
        return searchField;
    }

    /** The widget that Tab moves the focus to from the search field. */
    public Widget getNextFocus() {
        return nextFocus;
    }

    public void setNextFocus(Widget next) {
        nextFocus = next;
    }

    /** The text typed into the search field: it becomes the search of the browser's session. */
    private void searchChanged(String text) {
        if (target instanceof DocumentSession) {
            ((DocumentSession) target).setSearchText(text);
        }
    }

    /** The field the search text is typed into. */
    public static final class SearchField extends SimpleTextField {
        private final BrowserSession session;
        private boolean focused;

        SearchField(BrowserSession session) {
            this.session = session;
        }

        @Override
        public void setText(String text) {
            super.setText(text);
            if (session != null) {
                session.searchChanged(getText());
            }
        }

        /** Takes the keyboard focus, to type a search: the keys of the browser around it work from the field. */
        public void focus() {
            focused = true;
            final Widget panel = findAncestor(FocusPanel.class);
            if (panel != null) {
                ((FocusPanel) panel).setFocusWidget(this);
            }
        }

        public boolean isFocused() {
            return focused;
        }
    }
}
