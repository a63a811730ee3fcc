/*
 * Gives object selections the shared object selection type, the display name of their selection
 * kind, and the standard menu items after the items the super class adds.
 */
package unnamed;

/** The menus and toolbar of a selection of objects (tracks, devices, clips, scenes, ...). */
public abstract class ObjectSelection extends WidgetSelectionKind {
   public static final SelectionType objectSelection = new SelectionType("object_selection");

   protected ObjectSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return objectSelection;
   }

   @Override
   public String getDisplayName() {
      return getSelectionKind().getDisplayName();
   }

   @Override
   public void addSubclassMenuItems(MenuSectionBuilder items, ActionTarget panel, boolean isEditorView) {
      super.addSubclassMenuItems(items, panel, isEditorView);
      // This runs after the super call, so the standard items follow the items the super class
      // added.
      addStandardMenuItems(items, panel, isEditorView);
   }
}
