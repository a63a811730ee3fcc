/*
 * Base for selections of time line events. Every subclass reports the shared event_selection type
 * and takes its display name from its selection kind. The static binding keys name the quantize
 * actions and their icons.
 */
package unnamed;

/** The menus and toolbar of a selection of events on a time line (notes, points, markers, ...). */
public abstract class EventSelection extends WidgetSelectionKind {
   public static final SelectionType eventSelection = new SelectionType("event_selection");
   public static final BindingKey quantize = new BindingKey("quantize", "action/quantize.svg", false);
   public static final BindingKey quantizeStart = new BindingKey("quantize_start", "action/quantize_start.svg", false);
   public static final BindingKey quantizeLength = new BindingKey("quantize_length", "action/quantize_length.svg", false);

   protected EventSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return eventSelection;
   }

   @Override
   public String getDisplayName() {
      return getSelectionKind().getDisplayName();
   }

   @Override
   public void addSubclassMenuItems(MenuSectionBuilder items, ActionTarget panel, boolean isEditorView) {
      // The parent's items are added first and the standard ones after them, so the menu order
      // follows these two calls.
      super.addSubclassMenuItems(items, panel, isEditorView);
      addStandardMenuItems(items, panel, isEditorView);
   }
}
