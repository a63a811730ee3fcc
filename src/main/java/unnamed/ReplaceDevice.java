/*
 * Replaces a device in its track's chain with one made from a picked definition, and returns the
 * new device. The device it holds must be a DeviceBase that sits on a track.
 */
package unnamed;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.core.master.device.DeviceBase;
import com.drarovan.flt.document.core.master.device.DeviceDefinition;

/** Puts the picked device in the place of a device of a track's chain, which leaves the chain. */
public class ReplaceDevice implements BrowserAction {
    private final Track2 device;

    public ReplaceDevice(Track2 device) {
        assert Assertions.check(device instanceof DeviceBase && ((DeviceBase) device).track() != null);
        this.device = device;
    }

    public Track2 getDevice() {
        return device;
    }

    @Override
    public DeviceBase insert(DeviceDefinition definition) throws SerializationException {
        final DeviceChain chain = ((DeviceBase) device).track().getDeviceChain();
        final int index = chain.getDevices().indexOf(device);
        final DeviceBase replacement = chain.insertDevice(definition, index, true, null);
        // Removing after inserting leaves the new device at the old index: replacing B in [A, B,
        // C] gives [A, X, B, C], then [A, X, C].
        chain.getDevices().remove(device);
        return replacement;
    }
}
