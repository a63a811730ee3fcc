/*
 * Exposes native conversions of raw sample data in several encodings into short arrays, with the
 * class loading the native library first. Every conversion comes in two forms: one reads from a
 * byte array at srcOffset, the other from a long srcData with no offset parameter; both write
 * numSamples values into dest starting at destOffset.
 */
package com.drarovan.base.platform;

public class NativeMath
{
    static
    {
        Platform.loadNativeLibrary();
    }

    /**
     * The encoding named in each method is the one read from the source; arguments go source, then
     * destination, then the sample count.
     */
    public static native void convertI8ToShort(
            final byte[] srcData,
            final int srcOffset,
            final short[] dest,
            final int destOffset,
            final int numSamples);

    public static native void convertI16LEToShort(
            final byte[] srcData,
            final int srcOffset,
            final short[] dest,
            final int destOffset,
            final int numSamples);

    public static native void convertI24LEToShort(
            final byte[] srcData,
            final int srcOffset,
            final short[] dest,
            final int destOffset,
            final int numSamples);

    public static native void convertI32LEToShort(
            final byte[] srcData,
            final int srcOffset,
            final short[] dest,
            final int destOffset,
            final int numSamples);

    public static native void convertF32LEToShort(
            final byte[] srcData,
            final int srcOffset,
            final short[] dest,
            final int destOffset,
            final int numSamples);

        /**
         * This group mirrors the array versions above with the source passed as a long, so any
         * starting offset must already be part of that value.
         */
        public static native void convertI8ToShort(
                final long srcData,
                final short[] dest,
                final int destOffset,
                final int numSamples);

        public static native void convertI16LEToShort(
                final long srcData,
                final short[] dest,
                final int destOffset,
                final int numSamples);

        public static native void convertI24LEToShort(
                final long srcData,
                final short[] dest,
                final int destOffset,
                final int numSamples);

        public static native void convertI32LEToShort(
                final long srcData,
                final short[] dest,
                final int destOffset,
                final int numSamples);

        public static native void convertF32LEToShort(
                final long srcData,
                final short[] dest,
                final int destOffset,
                final int numSamples);
}
