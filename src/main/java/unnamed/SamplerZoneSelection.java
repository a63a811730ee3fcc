/*
 * A lazily made single selection of sampler zones, built from the application's sampler zone
 * selection kind. It reports one shared selection type whose parent is the object selection type.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class SamplerZoneSelection extends ObjectSelection {
   public static final SelectionType samplerZoneSelection = new SelectionType("sampler_zone_selection", ObjectSelection.objectSelection);
   private static SamplerZoneSelection instance;

   public static SamplerZoneSelection getInstance() {
      if (instance == null) {
         instance = new SamplerZoneSelection(AppContext.getInstance().getSelectionKinds().getSamplerZoneSelectionKind());
      }

      return instance;
   }

   private SamplerZoneSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return samplerZoneSelection;
   }
}
