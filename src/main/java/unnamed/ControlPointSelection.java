/*
 * Holds the program's single control point selection, made on the first request from the
 * application context's control point selection kind; its selection type lies under the value
 * event selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class ControlPointSelection extends ValueEventSelection {
   public static final SelectionType controlPointSelection = new SelectionType("control_point_selection", ValueEventSelection.valueEventSelection);
   private static ControlPointSelection instance;

   public static ControlPointSelection getInstance() {
      if (instance == null) {
         instance = new ControlPointSelection(AppContext.getInstance().getSelectionKinds().getControlPointSelectionKind());
      }

      return instance;
   }

   private ControlPointSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return controlPointSelection;
   }
}
