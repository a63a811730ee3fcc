package unnamed;

import com.drarovan.flt.document.core.master.device.Device;

/**
 * Finds the device that stands for a device elsewhere (e.g. in a copy of a chain); {@link #IDENTITY} finds the device
 * itself.
 */
public interface DeviceTranslator {
    DeviceTranslator IDENTITY = device -> device;

    /** The device that stands for the device, or null when there is none. */
    Object lookupDevice(Device device);
}
