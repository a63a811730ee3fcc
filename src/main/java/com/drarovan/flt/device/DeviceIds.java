package com.drarovan.flt.device;

/**
 * Numeric device ids. The top bit of an id marks a 32-bit variant of a plug-in; normalized ids leave it out, so a
 * plug-in matches its variant.
 */
public class DeviceIds {
    private static final int VARIANT_BIT = 0x80000000;

    public static int normalize(int deviceId) {
        return deviceId & ~VARIANT_BIT;
    }

    public static boolean matches(int a, int b) {
        return normalize(a) == normalize(b);
    }
}
