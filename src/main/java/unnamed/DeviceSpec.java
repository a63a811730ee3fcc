package unnamed;

import com.drarovan.extension.controller.HardwareDeviceMatcher;

/**
 * The hardware device (other than a MIDI port) chosen for one of a controller's device matcher groups.
 */
public final class DeviceSpec {

    public DeviceSpec(final HardwareDeviceMatcher matcher, final String deviceName) {
        this.matcher = matcher;
        this.deviceName = deviceName;
    }

    public HardwareDeviceMatcher getMatcher() {
        return matcher;
    }

    public String getDeviceName() {
        return deviceName;
    }

    private final HardwareDeviceMatcher matcher;
    private final String deviceName;
}
