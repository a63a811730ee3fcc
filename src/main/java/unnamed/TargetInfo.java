package unnamed;

import com.drarovan.base.geom.IntPoint;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.ParameterSlot;
import com.drarovan.flt.document.core.master.device.ReferenceDevice;

/**
 * Where a slot of a reference device is and how much it drives its parameter: the slot's id in its device, the place
 * of the chain that holds the reference device in that device's grid (null when the device holds it directly), the
 * slot's amount, and the translators that find the devices of the slot and of the parameter (the parameter of a
 * slot of the reference device is found in the device that holds it).
 */
class TargetInfo {
    final double amount;
    final String slotId;
    final IntPoint slotPosition;
    final DeviceTranslator slotTranslator;
    final DeviceTranslator targetTranslator;

    TargetInfo(DeviceReferenceResolver resolver, ParameterSlot slot, ParameterAtom source, ReferenceDevice device) {
        final Device owner = source.getDevice();
        this.amount = slot.getAmount();
        this.slotTranslator = DeviceTranslator.IDENTITY;
        this.targetTranslator = found -> found == device && owner != null ? owner : found;
        this.slotPosition = owner == null ? null : owner.getChildGrid().positionOfChainHolding(device);
        this.slotId = slot.getDevice().getIdentifier(slot);
    }
}
