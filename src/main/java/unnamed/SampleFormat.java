package unnamed;

import com.drarovan.base.platform.NativeMath;

/**
 * How one sample is stored in an audio file (little-endian), and its conversion to signed 16-bit samples.
 */
public enum SampleFormat {
    INT8(1),
    INT16(2),
    INT24(3),
    INT32(4),
    FLOAT32(4);

    private final int sampleSize;

    SampleFormat(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    /** The format of a WAV file's samples, from its fmt chunk; null if not supported. */
    public static SampleFormat forWav(boolean floatingPoint, int bitsPerSample) {
        if (floatingPoint) return bitsPerSample == 32 ? FLOAT32 : null;
        switch (bitsPerSample) {
            case 8:
                return INT8;
            case 16:
                return INT16;
            case 24:
                return INT24;
            case 32:
                return INT32;
            default:
                return null;
        }
    }

    /** Bytes per sample. */
    public int getSampleSize() {
        return sampleSize;
    }

    /** The size of a buffer that holds {@code fileSize} bytes of samples for decoding. */
    public int getBufferSize(int fileSize) {
        return fileSize;
    }

    /** Converts {@code count} samples from {@code data} to signed 16-bit samples. */
    public void decode(byte[] data, int offset, short[] dest, int destOffset, int count) {
        switch (this) {
            case INT8:
                NativeMath.convertI8ToShort(data, offset, dest, destOffset, count);
                break;
            case INT16:
                NativeMath.convertI16LEToShort(data, offset, dest, destOffset, count);
                break;
            case INT24:
                NativeMath.convertI24LEToShort(data, offset, dest, destOffset, count);
                break;
            case INT32:
                NativeMath.convertI32LEToShort(data, offset, dest, destOffset, count);
                break;
            case FLOAT32:
                NativeMath.convertF32LEToShort(data, offset, dest, destOffset, count);
                break;
        }
    }

    /** Converts {@code count} samples at a native memory address to signed 16-bit samples. */
    public void decodeNative(long address, short[] dest, int destOffset, int count) {
        switch (this) {
            case INT8:
                NativeMath.convertI8ToShort(address, dest, destOffset, count);
                break;
            case INT16:
                NativeMath.convertI16LEToShort(address, dest, destOffset, count);
                break;
            case INT24:
                NativeMath.convertI24LEToShort(address, dest, destOffset, count);
                break;
            case INT32:
                NativeMath.convertI32LEToShort(address, dest, destOffset, count);
                break;
            case FLOAT32:
                NativeMath.convertF32LEToShort(address, dest, destOffset, count);
                break;
        }
    }
}
