/*
 * Preset that declares one id mapping, 345, to the tanh atom name and fills each newly created
 * device from the math/tanh.nitro resource.
 */
package unnamed;

import com.drarovan.base.serial.IdMapping;
import com.drarovan.ramona.core.DeviceContext;

public class TanhAtomPreset extends PresetBase {
   public TanhAtomPreset() {
      super(1598352384000L, new IdMapping[]{new IdMapping(345, "float_common_atoms.tanh_atom")});
   }

   @Override
   protected void onCreate(DeviceContext source, DeviceContext device) {
      this.loadResource(device, "math/tanh.nitro");
   }
}
