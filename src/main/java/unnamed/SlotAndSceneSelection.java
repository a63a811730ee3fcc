/*
 * Lazily created singleton for selections that hold slots and scenes together. It inherits the
 * slot-or-scene toolbar and the Clip display name, and only reports its own type under the
 * slot-or-scene selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class SlotAndSceneSelection extends SlotOrSceneSelection {
 public static final SelectionType slotAndSceneSelection = new SelectionType("slot_and_scene_selection", SlotOrSceneSelection.slotOrSceneSelection);

 private static SlotAndSceneSelection instance;

 private SlotAndSceneSelection(ObjectSelectionKind layout) {
   super(layout);
 }

 public static SlotAndSceneSelection getInstance() {
   if (instance == null) {
     instance = new SlotAndSceneSelection(AppContext.getInstance().getSelectionKinds().getSlotAndSceneSelectionKind());
   }
   return instance;
 }

 @Override
 public SelectionType getSelectionType() {
   return slotAndSceneSelection;
 }
}
