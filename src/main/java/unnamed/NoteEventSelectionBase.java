/*
 * Shared base for note event selections. It extends the event selection menus with a title header,
 * quantize and transpose sections and optional slide actions, each gated by the selection kind or
 * by hooks that subclasses override. rangeOf reduces a list of pitched events to a span of keys.
 */
package unnamed;

import com.drarovan.base.geom.RectBase;
import java.util.List;

public abstract class NoteEventSelectionBase extends EventSelection {

 public static final SelectionType noteSelection;
 public static final BindingKey slideToPreviousOnset = new BindingKey("slide_to_previous_onset", "action/slide_to_previous_onset.svg", false);
 public static final BindingKey slideToNextOnset = new BindingKey("slide_to_next_onset", "action/slide_to_next_onset.svg", false);
 public static final BindingKey noteColorModeClip = new BindingKey("note_color_mode.clip", "detail_editor_clip_mode.svg", false);
 public static final BindingKey noteColorModeChannel = new BindingKey("note_color_mode.channel", "device/midi.svg", false);
 public static final BindingKey noteColorModePitchClass = new BindingKey("note_color_mode.pitch_class", "piano_roll.svg", false);
 public static final BindingKey noteColorModeVelocity = new BindingKey("note_color_mode.velocity", "expressions/velocity.svg", false);

 static {
   // The note selection type sits under the event selection type and carries the value-editing
   // option.
   noteSelection = new SelectionType("note_selection", EventSelection.eventSelection, SelectionTypeOption.VALUE_EDITING);
 }

 protected NoteEventSelectionBase(EventSelectionKind kind) {
   super(kind);
 }

 @Override
 public void populateContextMenu(FocusListener panel, Widget listview, SelectionContext detailModelContext, SelectionTarget selector) {
   // The selector must be a NoteSelectionTarget, so the header shows its owner's title and color
   // before the inherited items.
   addTitle(panel, ((NoteSelectionTarget) selector).getSelectionOwner());
   panel.addSeparator();
   super.populateContextMenu(panel, listview, detailModelContext, selector);
 }

 @Override
 public String getDisplayName() {
   return isNoteSelection() ? "Note" : super.getDisplayName();
 }

 /**
  * Hook for subclasses; returning true makes getDisplayName report Note instead of the inherited
  * name.
  */
 protected boolean isNoteSelection() {
   return false;
 }

 @Override
 protected void addStandardMenuItems(MenuSectionBuilder popupMenu, ActionTarget htmlView, boolean isEditorView) {
   super.addStandardMenuItems(popupMenu, htmlView, isEditorView);
   final EventSelectionKind kind = (EventSelectionKind) getSelectionKind();
   if (kind.canQuantize()) {
     popupMenu.addSection("Quantize", htmlView, quantize, quantizeStart, quantizeLength);
   }
   // Transpose is left out of editor views even when the kind allows it, while quantize depends
   // only on the kind.
   if (kind.canTranspose() && !isEditorView) {
     popupMenu.addSection("Transpose", htmlView, transposeSemitoneUp, transposeSemitoneDown, transposeOctaveUp, transposeOctaveDown);
   }
 }

 @Override
 protected void collectExtraActions(List extraActions, boolean isEditorView) {
   super.collectExtraActions(extraActions, isEditorView);
   if (hasSlideActions()) {
     extraActions.add(slideToPreviousOnset);
     extraActions.add(slideToNextOnset);
   }
 }

 /**
  * Hook, off here; when a subclass returns true, the two slide actions follow the inherited extra
  * actions.
  */
 protected boolean hasSlideActions() {
   return false;
 }

 // Lowest and highest key among the given events.
 public RectBase rangeOf(List list) {
   assert Assertions.checkPrecondition(!list.isEmpty());
   PitchedEvent obj;
   // Starting at the two ends of the 0 to 127 key range lets the first event replace both; keys
   // 60, 64 and 55 give 55 and 64.
   int minVal = 127;
   int maxVal = 0;
   for (Object element : list) {
     obj = (PitchedEvent) element;
     minVal = Math.min(obj.getKey(), minVal);
     maxVal = Math.max(obj.getKey(), maxVal);
   }
   return new RectBase(minVal, maxVal);
 }

}
