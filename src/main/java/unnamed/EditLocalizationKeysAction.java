package unnamed;

import com.drarovan.windowing_system.Icon;

/**
 * An edit localization key action is a menu action which
 * opens a menu showing the list of localization keys.
 */
class EditLocalizationKeysAction extends MenuAction {
    /**
     * Creates a new edit action.
     *
     * @param builder the builder.
     * @param node the node.
     * @param menu the menu to open.
     * @param x the x position.
     * @param y the y position.
     */
    EditLocalizationKeysAction(LocalizationMenuBuilder builder, FocusListener menu, Widget node, double x, double y) {
        this.builder = builder;
        this.menu = menu;
        this.node = node;
        this.posX = x;
        this.posY = y;
    }
    
    @Override
    protected void execute() {
        super.execute();
        getMenuHost().showAt(menu, new MenuPosition(node, (long) posX, (long) posY), true);
    }
    
    @Override
    public Icon getIcon(double x, double y, WindowZone zone) {
        return FocusContext.NO_ACTION;
    }
    
    @Override
    public String getLabel(double x, double y, WindowZone zone) {
        return "Edit localization keys...";
    }
    
    // The menu to use.
    final FocusListener menu;
    
    // The builder.
    final LocalizationMenuBuilder builder;
    
    // The node.
    final Widget node;
    
    // The menu position.
    final double posX;
    final double posY;
}
