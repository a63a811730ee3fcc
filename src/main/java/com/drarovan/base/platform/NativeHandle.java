package com.drarovan.base.platform;

import unnamed.Debug;

public abstract class NativeHandle {
    static {
        Platform.ensureLoaded();
    }

    private boolean closed;

    protected final long handle;

    protected NativeHandle(long handle) {
        assert Debug.check(handle > 0);
        this.handle = handle;
    }

    public long getHandle() {
        return handle;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        assert Debug.check(!isClosed());
        closed = true;
    }
}
