/*
 * Defers activating a titled window: when run, it passes the handle's native window handle to the
 * static activate call.
 */
package com.drarovan.mac_windowing_system;

class ActivateWindowRunnable implements Runnable {
    final CocoaTitledWindowHandle handle;

    ActivateWindowRunnable(final CocoaTitledWindowHandle handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        CocoaTitledWindowHandle.activate(handle.nativeHandle);
    }
}
