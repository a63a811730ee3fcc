/*
 * Shows or hides a window handle when run, wrapping that request as a Runnable.
 */
package com.drarovan.mac_windowing_system;

class VisibilityRunnable implements Runnable {

    final boolean visible;
    final CocoaWindowHandle handle;

    VisibilityRunnable(final CocoaWindowHandle handle, final boolean visible) {
        this.handle = handle;
        this.visible = visible;
    }

    @Override
    public void run() {
        handle.showWindow(visible);
    }
}
