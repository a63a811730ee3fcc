/*
 * Holds one shared parameter selection, built lazily with the parameter selection kind from
 * AppContext. Its selection type is parameterSelection, which is made from its name and
 * ObjectSelection.objectSelection.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ParameterSelection extends ObjectSelection {
   public static final SelectionType parameterSelection = new SelectionType("parameter_selection", ObjectSelection.objectSelection);
   private static ParameterSelection instance;

   /**
    * Builds the instance on the first call and returns that same one afterwards, so AppContext
    * must be set up before then.
    */
   public static ParameterSelection getInstance() {
      if (instance == null) {
         instance = new ParameterSelection(AppContext.getInstance().getSelectionKinds().getParameterSelectionKind());
      }

      return instance;
   }

   private ParameterSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return parameterSelection;
   }
}
