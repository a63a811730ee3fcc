/*
 * One shared selection of curve segments, whose type is a child of the event selection type, built
 * on first use from the app context's selection kinds.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class CurveSegmentSelection extends EventSelection {
   public static final SelectionType curveSegmentSelection = new SelectionType("curve_segment_selection", EventSelection.eventSelection);
   private static CurveSegmentSelection instance;

   public static CurveSegmentSelection getInstance() {
      // Built on first request, so the AppContext must already exist when this is first called.
      if (instance == null) {
         instance = new CurveSegmentSelection(AppContext.getInstance().getSelectionKinds().getCurveSegmentSelectionKind());
      }

      return instance;
   }

   private CurveSegmentSelection(EventSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return curveSegmentSelection;
   }
}
