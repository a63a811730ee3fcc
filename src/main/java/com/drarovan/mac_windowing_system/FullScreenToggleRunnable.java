/*
 * A runnable that toggles full-screen mode by passing the handle's native window handle to the
 * static toggleFullScreen call.
 */
package com.drarovan.mac_windowing_system;

class FullScreenToggleRunnable implements Runnable {
    final CocoaTitledWindowHandle handle;

    FullScreenToggleRunnable(final CocoaTitledWindowHandle handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        CocoaTitledWindowHandle.toggleFullScreen(handle.nativeHandle);
    }
}
