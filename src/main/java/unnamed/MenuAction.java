package unnamed;

import com.drarovan.windowing_system.Icon;

/**
 * An entry of a context menu: its icon and label where the pointer is, and what it does when chosen. Choosing it
 * closes the menu it was chosen from, then runs what the subclass adds to {@link #execute()}.
 */
public abstract class MenuAction {
    static final MenuHost MENU_HOST = new MenuHost();

    protected void execute() {
        getMenuHost().close();
    }

    public abstract Icon getIcon(double x, double y, WindowZone zone);

    public abstract String getLabel(double x, double y, WindowZone zone);

    /** The host that shows the program's menus. */
    protected MenuHost getMenuHost() {
        return MENU_HOST;
    }
}
