/*
 * Keeps one shared selection of MIDI events and reports a selection type that has the general
 * event selection type as its parent.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class MidiEventSelection extends EventSelection {
   public static final SelectionType midiEventSelection = new SelectionType("midi_event_selection", EventSelection.eventSelection);
   private static MidiEventSelection instance;

   public static MidiEventSelection getInstance() {
      // Built on first use, so the app context must already hold its selection kinds by then;
      // later calls return the same object.
      if (instance == null) {
         instance = new MidiEventSelection(AppContext.getInstance().getSelectionKinds().getMidiEventSelectionKind());
      }

      return instance;
   }

   private MidiEventSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return midiEventSelection;
   }
}
