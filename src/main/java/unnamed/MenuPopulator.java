package unnamed;

/** Fills the context menu opened on a widget showing a value (a parameter ...) with the value's entries. */
abstract class MenuPopulator {
    protected final Object parameter;

    protected MenuPopulator(Object parameter) {
        assert Assertions.check(parameter != null);
        this.parameter = parameter;
    }

    /** Adds the entries of the widget the menu was opened on (it may be null). */
    public void populateMenu(MenuBuilder menuBuilder, Widget widget) {
        if (widget != null) {
            widget.contributeToMenu(menuBuilder);
        }
    }
}
