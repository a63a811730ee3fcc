/*
 * Parses the id text as a decimal int. Text that is not an int throws InvalidDeviceIdException.
 */
package com.drarovan.flt.device;

/** A VST2 plug-in, by its unique id (a number). */
public class Vst2DeviceId extends DeviceId {
    private final int mUniqueId;

    public Vst2DeviceId(String uniqueId) throws InvalidDeviceIdException {
        // The text is stored as given, so "07" and "7" parse to the same number yet are unequal
        // ids.
        super(uniqueId);
        try {
            mUniqueId = Integer.parseInt(uniqueId);
        } catch (final NumberFormatException e) {
            throw new InvalidDeviceIdException("Invalid VST2 id: " + uniqueId);
        }
    }

    public int uniqueId() {
        return mUniqueId;
    }

    @Override
    public String scheme() {
        return "vst";
    }
}
