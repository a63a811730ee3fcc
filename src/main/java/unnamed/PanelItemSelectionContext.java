package unnamed;

/** Where a context menu of selected panel items was opened: the panel editor, which performs their actions. */
public interface PanelItemSelectionContext extends SelectionContext {
   PanelItemActions getPanelItemActions();
}
