/*
 * Copies a string's UTF-8 bytes into native memory and compares that copy, exactly or ignoring
 * case, with other UTF-8 byte runs at native addresses.
 */
package com.drarovan.base.platform;

import java.nio.charset.StandardCharsets;

public class NativeUTF8String
{
    static
    {
        Platform.loadNativeLibrary();
    }

    private final long handle;
    private final int byteLength;
    private final boolean owned;

    public NativeUTF8String(final String s)
    {
        final byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        handle = create(bytes);
        // A zero handle means the native allocation failed.
        if (handle == 0)
            throw new OutOfMemoryError("Could not allocate a NativeUTF8String for string: " + s);
        // byteLength counts UTF-8 bytes, not chars: "é" gives 2.
        byteLength = bytes.length;
        owned = true;
    }

    public void release()
    {
        // Every instance made by the shown constructor is owned, so release always frees the
        // native copy.
        if (owned)
            dispose(handle);
    }

    public int compareIgnoreCaseTo(final long address, final int byteLength)
    {
        return compareIgnoreCase(handle, this.byteLength, address, byteLength);
    }

    public int compareTo(final long address, final int byteLength)
    {
        return compare(handle, this.byteLength, address, byteLength);
    }

    private static native long create(byte[] utf8Bytes);

    private static native void dispose(long handle);

    public static native int compare(long handle1, int byteLength1, long handle2, int byteLength2);

    private static native int compareIgnoreCase(long handle1, int byteLength1, long handle2, int byteLength2);
}
