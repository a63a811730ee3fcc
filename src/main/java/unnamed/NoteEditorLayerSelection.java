/*
 * Keeps one lazily created selection for the note editor layer kind and reports its own selection
 * type, registered under the object selection type. The first getInstance call needs AppContext to
 * be ready.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class NoteEditorLayerSelection extends ObjectSelection {
 public static final SelectionType noteEditorLayerSelection = new SelectionType("note_editor_layer_selection", ObjectSelection.objectSelection);
 private static NoteEditorLayerSelection instance;

 public static NoteEditorLayerSelection getInstance() {
   if (instance == null) {
     instance = new NoteEditorLayerSelection(AppContext.getInstance().getSelectionKinds().getNoteEditorLayerSelectionKind());
   }
   return instance;
 }

 protected NoteEditorLayerSelection(ObjectSelectionKind kind) {
   super(kind);
 }

 @Override
 public SelectionType getSelectionType() {
   return noteEditorLayerSelection;
 }
}
