/*
 * Inserts a device definition into a given chain at its end, using the chain's device count as the
 * slot.
 */
package unnamed;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.core.master.device.DeviceBase;
import com.drarovan.flt.document.core.master.device.DeviceDefinition;

/** Puts the picked device at the end of a device chain. */
public class InsertLastDevice implements BrowserAction {
    private final DeviceChainTarget chain;

    public InsertLastDevice(DeviceChainTarget chain) {
        assert Assertions.check(chain != null);
        this.chain = chain;
    }

    public DeviceChainTarget getChain() {
        return chain;
    }

    @Override
    public DeviceBase insert(DeviceDefinition definition) throws SerializationException {
        // With three devices at indices 0 to 2, count 3 is the slot after the last one.
        return chain.insertDevice(definition, chain.getDeviceCount());
    }
}
