/*
 * Inserts a device definition into the chain of the given device's track, at the slot just past
 * that device.
 */
package unnamed;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.core.master.device.DeviceBase;
import com.drarovan.flt.document.core.master.device.DeviceDefinition;
import com.drarovan.flt.document.core.master.device.DeviceSource;

/** Puts the picked device right after a device of a track's chain. */
public class InsertAfterDevice implements BrowserAction {
    private final DeviceSource device;

    public InsertAfterDevice(DeviceSource device) {
        // Insert casts the device to DeviceBase and reads its track's chain, so both must hold
        // from the start.
        assert Assertions.check(device instanceof DeviceBase && ((DeviceBase) device).track() != null);
        this.device = device;
    }

    public DeviceSource getDevice() {
        return device;
    }

    @Override
    public DeviceBase insert(DeviceDefinition definition) throws SerializationException {
        final DeviceChain chain = ((DeviceBase) device).track().getDeviceChain();
        // The slot is the device's index plus one: a device at index 2 gets the new one at 3,
        // shifting later ones on.
        return chain.insertDevice(definition, chain.getDevices().indexOf(device) + 1, true, null);
    }
}
