/*
 * Makes a single device selection lazily. Its kind comes from AppContext on the first
 * getInstance() call, so AppContext must be ready by then. Its selection type is deviceSelection,
 * whose parent is objectSelection.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class DeviceSelection extends ObjectSelection {
   public static final SelectionType deviceSelection = new SelectionType("device_selection", ObjectSelection.objectSelection);
   private static DeviceSelection instance;

   public static DeviceSelection getInstance() {
      if (instance == null) {
         instance = new DeviceSelection(AppContext.getInstance().getSelectionKinds().getDeviceSelectionKind());
      }

      return instance;
   }

   private DeviceSelection(ObjectSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return deviceSelection;
   }
}
