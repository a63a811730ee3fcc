package unnamed;

import com.drarovan.windowing_system.Icon;

/**
 * An edit localization action is a menu action which
 * opens a dialog editing the localization value.
 */
class EditLocalizationAction extends MenuAction {
    /**
     * Creates a new edit action.
     *
     * @param builder the builder.
     * @param node the node.
     */
    EditLocalizationAction(LocalizationMenuBuilder builder, Widget node) {
        this.builder = builder;
        this.node = node;
    }
    
    @Override
    protected void execute() {
        super.execute();
        
        LocalizationGroup group = builder.groups.get(0);
        LocalizationEntry entry = group.entries.get(0);
        LocalizationKeyEditor.showEditDialog(node, entry.localization, entry.key, group.expanded, group.name);
    }
    
    @Override
    public Icon getIcon(double x, double y, WindowZone zone) {
        return FocusContext.NO_ACTION;
    }
    
    @Override
    public String getLabel(double x, double y, WindowZone zone) {
        return "Edit localization...";
    }
    
    // The node.
    final Widget node;
    
    // The builder.
    final LocalizationMenuBuilder builder;
}
