package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.windowing_system.MainWindow;

/**
 * Shows the program's menus: one menu is open at a time, at its position, in a popup window of the main window's
 * display. Its entries with an action are buttons, which close the menu and run the action; a sub menu's button
 * opens the sub menu in its place; the other entries are labels. The entries stand in columns that fit the screen.
 */
public class MenuHost {
    private FocusListener menu;
    private MenuPosition position;
    private boolean keyboardFocus;
    private PanelWindow window;

    /**
     * Opens the menu at the position, closing the menu that was open.
     *
     * @param keyboardFocus whether the menu takes the keyboard focus
     */
    public void showAt(FocusListener menu, MenuPosition position, boolean keyboardFocus) {
        assert Assert.check(menu != null && position != null);
        close();
        this.menu = menu;
        this.position = position;
        this.keyboardFocus = keyboardFocus;
        final MainWindow main = MainWindow.getOpen();
        if (main != null) {
            window = PanelWindow.popUp(createView(menu, main.getWindow().getScreenArea().getHeight()),
                    position.getWidget(), position.getX(), position.getY(), this::close);
        }
    }

    /** The entries of the menu in columns of buttons and labels, as many rows to a column as fit the height. */
    private GridLayout createView(FocusListener shown, int height) {
        final GridLayout view = GridLayout.create();
        view.getColumns().setSpacing(2);
        view.getRows().setSpacing(2);
        final int rows = (int) Math.max(1, (height - 100)
                / (IconButton.withText("").getPreferredLength(Orientation.VERTICAL) + 2));
        int index = 0;
        for (FocusListener.Entry entry : shown.getEntries()) {
            final Widget item;
            if (entry.getAction() != null) {
                final IconButton button = IconButton.withText(entry.getText());
                button.setAction(() -> {
                    close();
                    entry.getAction().run();
                });
                item = button;
            } else if (entry.getKind() == FocusListener.Kind.SUB_MENU) {
                final IconButton button = IconButton.withText(entry.getText() + " >");
                button.setAction(() -> showAt((FocusListener) entry.getValue(), position, keyboardFocus));
                item = button;
            } else if (entry.getText() != null) {
                item = TrackNotificationWidget.create(entry.getText());
            } else {
                continue;
            }
            view.add(item, index / rows, index % rows);
            index++;
        }
        return view;
    }

    public void close() {
        if (window != null) {
            window.close();
            window = null;
        }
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
