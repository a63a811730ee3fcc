package com.drarovan.flt.device;

/** A VST3 plug-in class, by its class id of 32 hexadecimal digits. */
public class Vst3DeviceId extends DeviceId {
    public Vst3DeviceId(String classId) throws InvalidDeviceIdException {
        super(classId.toUpperCase());
        if (!classId.matches("[0-9A-Fa-f]{32}")) {
            throw new InvalidDeviceIdException("Invalid VST3 class id: " + classId);
        }
    }

    @Override
    public String scheme() {
        return "vst3";
    }
}
