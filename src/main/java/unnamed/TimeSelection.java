/*
 * Abstract base for time range selections. It stores a start and an end in beats and builds menus
 * with consolidate, crop-to-selection and the standard sections; its fade section offers reset and
 * auto fade but no crossfade.
 */
package unnamed;

import java.util.List;

public abstract class TimeSelection extends WidgetSelectionKind {
   public static final SelectionType timeSelection = new SelectionType("time_selection");

   public TimeSelection(TimeSelectionKind selectionKind) {
      super(selectionKind);
   }

   /**
    * Set only through setRange, which stores both values as given, without ordering or clamping
    * them.
    */
   private double start;
   private double end;

   /** Where the selected time starts, in beats. */
   public double getStart() {
      return start;
   }

   /** Where the selected time ends, in beats; no later than the start when nothing is selected. */
   public double getEnd() {
      return end;
   }

   public void setRange(double start, double end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public void populateContextMenu(FocusListener panel, Widget listview, SelectionContext detailModelContext, SelectionTarget selector) {
      // Replaces the inherited context menu entirely, so the list view's own entries and the
      // toolbar row are not added here.
      addTimeItems(panel, listview, detailModelContext);
      panel.addSeparator();
   }

   public void addTimeItems(FocusListener panel, Widget listview, SelectionContext detailModelContext) {
      panel.addAction(listview, consolidate);
      panel.addAction(listview, ToolbarBuilder.cropToSelection);
      panel.addSeparator();
   }

   @Override
   public void addSubclassMenuItems(MenuSectionBuilder items, ActionTarget panel, boolean isEditorView) {
      // The standard sections follow whatever the parent adds, so time selections that keep this
      // method get the playback, content, bounce and fade sections.
      super.addSubclassMenuItems(items, panel, isEditorView);
      addStandardMenuItems(items, panel, isEditorView);
   }

   @Override
   protected void collectExtraActions(List actions, boolean isEditorView) {
      super.collectExtraActions(actions, isEditorView);
      // Crop to selection comes after consolidate, which the parent adds when the kind can
      // consolidate.
      actions.add(ToolbarBuilder.cropToSelection);
   }

   protected void addTimeFadeItems(MenuSectionBuilder items, ActionTarget panel, TimeSelectionKind timeSelection) {
      if (timeSelection.hasFades()) {
         items.addSection("Fades", panel, resetFades, autoFade);
      }

   }

   @Override
   public String getDisplayName() {
      return "Time";
   }

   @Override
   protected void addFadeMenuItems(MenuSectionBuilder items, ActionTarget panel, DocumentSelectionKind selectionType) {
      // The kind must be a TimeSelectionKind, or the cast fails.
      this.addTimeFadeItems(items, panel, (TimeSelectionKind)selectionType);
   }
}
