package unnamed;

import com.drarovan.extension.controller.HardwareDeviceMatcher;

/**
 * The hardware device (other than a MIDI port) chosen for one of a controller's device matcher groups.
 */
public final class DeviceSpec {

    public DeviceSpec(final HardwareDeviceMatcher matcher, final String deviceName, final UsbDevice usbDevice) {
        this.matcher = matcher;
        this.deviceName = deviceName;
        this.usbDevice = usbDevice;
    }

    public HardwareDeviceMatcher getMatcher() {
        return matcher;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    private final HardwareDeviceMatcher matcher;
    private final String deviceName;
    private final UsbDevice usbDevice;
}
