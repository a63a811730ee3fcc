package unnamed;

import java.util.ArrayList;

/**
 * The menu builder handles the building of a context menu for
 * the localization data.
 */
class LocalizationMenuBuilder implements LocalizationVisitor {
    /**
     * Creates a new menu builder.
     *
     * @param allowSingle if {@code true}, keys without a default value are listed too and a menu is always used.
     */
    public LocalizationMenuBuilder(boolean allowSingle) {
        this.allowSingle = allowSingle;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void addGroup(String name, boolean expanded) {
        // Empty groups don't make sense.
        if (!groups.isEmpty()) {
            int i = groups.size() - 1;
            if (groups.get(i).entries.isEmpty()) {
                groups.remove(i);
            }
        }
        LocalizationGroup group = new LocalizationGroup(name, expanded);
        groups.add(group);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void addEntry(LocalizationStore localization, String key, String defaultValue) {
        if (allowSingle || defaultValue != null) {
            groups.get(groups.size() - 1).addEntry(localization, key, defaultValue);
        }
    }
    
    /**
     * Creates a menu action. Return {@code null} if the document contains
     * no localization keys. If the document only has single key, a simple
     * menu action is returned. Otherwise a menu action showing all keys
     * is returned.
     *
     * @param context the context.
     * @param x the x.
     * @param y the y.
     * @return the action or {@code null} if none.
     */
    public MenuAction createAction(Widget context, double x, double y) {
        // Empty groups don't make sense.
        if (!groups.isEmpty()) {
            int i = groups.size() - 1;
            if (groups.get(i).entries.isEmpty()) {
                groups.remove(i);
            }
        }
        if (groups.isEmpty()) {
            return null;
        } else if (!allowSingle && groups.size() == 1 && groups.get(0).entries.size() == 1) {
            return new EditLocalizationAction(this, context);
        }
        
        var menu = FocusListener.forWidget(context);
        for (LocalizationGroup group : groups) {
            menu.addSection(group.name);
            for (LocalizationEntry entry : group.entries) {
                LocalizationStore localization = entry.localization;
                String key = entry.key;
                menu.addItem(key + (entry.defaultValue != null ? " *" : ""), () -> LocalizationKeyEditor.showEditDialog(context, localization, key, group.expanded, group.name));
            }
        }
        return new EditLocalizationKeysAction(this, menu, context, x, y);
    }
    
    // The groups for the menu, each with its entries.
    final java.util.List<LocalizationGroup> groups = new ArrayList<>();
    
    // If set, entries without a default value are included and a menu is always used.
    private final boolean allowSingle;
}
