/*
 * Keeps one shared selection of MIDI mappings, whose selection type has the object selection type
 * as its parent.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class MidiMappingSelection extends ObjectSelection {
   public static final SelectionType midiMappingSelection = new SelectionType("midi_mapping_selection", ObjectSelection.objectSelection);
   private static MidiMappingSelection instance;

   public static MidiMappingSelection getInstance() {
      // Created on the first call from the app context's selection kinds; later calls return the
      // same object.
      if (instance == null) {
         instance = new MidiMappingSelection(AppContext.getInstance().getSelectionKinds().getMidiMappingSelectionKind());
      }

      return instance;
   }

   private MidiMappingSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return midiMappingSelection;
   }
}
