/*
 * A runnable that hides the window through its handle when run, so the hide can be queued.
 */
package com.drarovan.mac_windowing_system;

class WindowActionRunnable implements Runnable {
    final CocoaWindowHandle handle;

    WindowActionRunnable(final CocoaWindowHandle handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        handle.hideWindow();
    }
}
