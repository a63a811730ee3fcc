/*
 * Common parent of the slot, scene and slot-and-scene selections: it names them all Clip and
 * places the clip selection's toolbar beside its own.
 */
package unnamed;

public abstract class SlotOrSceneSelection extends ObjectSelection {
   public static final SelectionType slotOrSceneSelection;
   public static final BindingKey toggleHasStopButton;

   protected SlotOrSceneSelection(ObjectSelectionKind layout) {
      super(layout);
   }

   @Override
   public String getDisplayName() {
      return "Clip";
   }

   @Override
   public Widget buildToolbarItem(ToolbarBuilder builder) {
      // If only one toolbar exists it is returned alone, and that may be null; with both, they
      // share one horizontal row with this kind's toolbar first.
      Widget slotOrSceneWidget = super.buildToolbarItem(builder);
      Widget sceneWidget = ClipSelection.getInstance().buildToolbarItem(builder);
      if (slotOrSceneWidget == null) {
         return sceneWidget;
      } else {
         return (Widget)(sceneWidget == null ? slotOrSceneWidget : LinearLayout.createHorizontalWith(3, new Widget[]{slotOrSceneWidget, sceneWidget}));
      }
   }

   static {
      slotOrSceneSelection = new SelectionType("slot_or_scene_selection", ObjectSelection.objectSelection);
      toggleHasStopButton = new BindingKey("toggle_has_stop_button", ToolbarBuilder.stopButtonIcon, false);
   }
}
