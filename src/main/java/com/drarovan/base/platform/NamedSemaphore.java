/*
 * Wraps a native semaphore shared by name: createServer makes it with an initial count, openClient
 * attaches to an existing one, and both yield an instance holding the native handle. acquire and
 * releasePermits forward to native calls until close zeroes the handle; after that acquire throws
 * while releasing is silently skipped.
 */
package com.drarovan.base.platform;

import java.io.IOException;

import unnamed.Assertions;

public class NamedSemaphore
{
    /**
     * The native library is loaded before any native method of the class can run.
     */
    static
    {
        Platform.loadNativeLibrary();
    }

    // #########################################################################
    // Factory methods

    public static NamedSemaphore createServer(final String name, final int initialCount) throws IOException
    {
        assert Assertions.check(name != null);
        assert Assertions.check(!name.isEmpty());
        assert Assertions.check(initialCount >= 0);
        // Names must be non-empty and contain no slash.
        assert Assertions.check(name.indexOf('/') < 0);

        final long handle = createServerNative(name, initialCount);
        // A zero handle is how the native side signals failure, so it becomes an IOException.
        if (handle == 0)
            throw new IOException("Could not create shared semaphore with name \"" + name + "\"");
        return new NamedSemaphore(handle, name);
    }

    private static native long createServerNative(String name, int initialCount);

    public static NamedSemaphore openClient(String name) throws IOException
    {
        assert Assertions.check(name != null);
        assert Assertions.check(!name.isEmpty());
        assert Assertions.check(name.indexOf('/') < 0);

        final long handle = createClientNative(name);
        if (handle == 0)
            throw new IOException("Could not create shared semaphore with name \"" + name + "\"");
        return new NamedSemaphore(handle, name);
    }

    private static native long createClientNative(String name);

    // #########################################################################
    // Native handles

    private long handle;
    private final String name;

    private NamedSemaphore(final long handle, final String name)
    {
        assert Assertions.check(handle != 0);
        this.handle = handle;
        this.name = name;
    }

    public void close()
    {
        // The field is cleared before dispose so a second close, or a later acquire or release,
        // sees zero and never passes a disposed handle back to native code.
        if (this.handle != 0)
        {
            final long handle = this.handle;
            this.handle = 0;
            dispose(handle);
        }
    }

    private static native void dispose(long handle);

    // #########################################################################
    // Acquiring and releasing

    public void acquire() throws IOException
    {
        final long handle = this.handle;
        if (handle == 0)
            throw new IOException("Semaphore has been disposed");
        aquire(handle);
    }

    private static native void aquire(long handle);

    public void release()
    {
        releasePermits(1);
    }

    private static native void release(long handle, int numPermits);

    public void releasePermits(final int numPermits)
    {
        assert Assertions.check(numPermits > 0);

        final long handle = this.handle;
        if (handle != 0)
            release(handle, numPermits);
    }
}
