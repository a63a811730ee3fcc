package unnamed;

/** Shows the program's menus: one menu is open at a time, at its position. */
public class MenuHost {
    private FocusListener menu;
    private MenuPosition position;
    private boolean keyboardFocus;

    /**
     * Opens the menu at the position, closing the menu that was open.
     *
     * @param keyboardFocus whether the menu takes the keyboard focus
     */
    public void showAt(FocusListener menu, MenuPosition position, boolean keyboardFocus) {
        assert Assert.check(menu != null && position != null);
        this.menu = menu;
        this.position = position;
        this.keyboardFocus = keyboardFocus;
    }

    public void close() {
        menu = null;
        position = null;
        keyboardFocus = false;
    }

    /** The open menu, or null. */
    public FocusListener getMenu() {
        return menu;
    }

    public MenuPosition getPosition() {
        return position;
    }

    public boolean hasKeyboardFocus() {
        return keyboardFocus;
    }
}
