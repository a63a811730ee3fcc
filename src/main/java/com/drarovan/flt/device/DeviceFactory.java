/*
 * Splits the text at the first colon into a scheme and an id and builds the matching id class.
 * "vst:123" gives a Vst2DeviceId with unique id 123; an unknown scheme, or no colon, throws.
 */
package com.drarovan.flt.device;

/** Makes device ids from their text form {@code <scheme>:<id>} (vst3, vst). */
public final class DeviceFactory {
    private DeviceFactory() {
    }

    public static DeviceId create(String text) throws InvalidDeviceIdException {
        final int colon = text.indexOf(':');
        if (colon < 0) {
            throw new InvalidDeviceIdException("Missing device id scheme: " + text);
        }
        final String scheme = text.substring(0, colon);
        // Later colons stay in the id, so "vst:1:2" fails parsing.
        final String id = text.substring(colon + 1);
        switch (scheme) {
            case "vst3":
                return new Vst3DeviceId(id);
            case "vst":
                return new Vst2DeviceId(id);
            default:
                throw new InvalidDeviceIdException("Unknown device id scheme: " + text);
        }
    }
}
