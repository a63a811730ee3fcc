/*
 * Selection of patterns, kept as one shared instance that is built on first request from the
 * pattern selection kind of the application context and reports the pattern selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class PatternSelection extends ObjectSelection {
   public static final SelectionType patternSelection = new SelectionType("pattern_selection", ObjectSelection.objectSelection);
   private static PatternSelection instance;

   public static PatternSelection getInstance() {
      // The first call builds the instance, so the application context must have its selection
      // kinds by then.
      if (instance == null) {
         instance = new PatternSelection(AppContext.getInstance().getSelectionKinds().getPatternSelectionKind());
      }

      return instance;
   }

   private PatternSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return patternSelection;
   }
}
