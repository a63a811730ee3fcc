/*
 * Single lazily created selection for slots; its context menu is the clip selection's menu for the
 * clip that the slot holds.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class SlotSelection2 extends SlotOrSceneSelection {
 public static final SelectionType slotSelection = new SelectionType("slot_selection", SlotOrSceneSelection.slotOrSceneSelection);

 private static SlotSelection2 instance;

 private SlotSelection2(ObjectSelectionKind layout) {
   super(layout);
 }

 public static SlotSelection2 getInstance() {
   if (instance == null) {
     instance = new SlotSelection2(AppContext.getInstance().getSelectionKinds().getSlotSelectionKind());
   }
   return instance;
 }

 @Override
 public SelectionType getSelectionType() {
   return slotSelection;
 }

 @Override
 public void addSubclassMenuItems(MenuSectionBuilder items, ActionTarget panel, boolean isEditorView) {
   super.addSubclassMenuItems(items, panel, isEditorView);
 }

 @Override
 public void populateContextMenu(FocusListener panel, Widget listview, SelectionContext detailModelContext, SelectionTarget selector) {
   SlotSelectionTarget slotModel = (SlotSelectionTarget) selector;
   // A non-null target hands the whole menu to ClipSelection with the slot's clip, so an empty
   // slot adds nothing and the inherited items are skipped. Only a null target reaches the
   // inherited menu.
   if (slotModel != null) {
     final ClipSelectionTarget slotClip = slotModel.getClip();
     if (slotClip != null) {
       ClipSelection.getInstance().populateContextMenu(panel, listview, detailModelContext, slotClip);
     }
   } else {
     super.populateContextMenu(panel, listview, detailModelContext, selector);
   }
 }

}
