/*
 * Base for native resources with a fixed positive size and a closed flag that only goes one way.
 * close sets the flag and asserts that it was not already set.
 */
package com.drarovan.base.platform;

import unnamed.Debug;

public abstract class NativeHandle {
    static {
        Platform.ensureLoaded();
    }

    private boolean closed;

    protected final long size;

    protected NativeHandle(long size) {
        assert Debug.check(size > 0);
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        assert Debug.check(!isClosed());
        closed = true;
    }
}
