/*
 * A runnable that makes the handle create its native window when run, so the creation can be
 * queued.
 */
package com.drarovan.mac_windowing_system;

class CocoaWindowTask implements Runnable {
    final CocoaWindowHandle handle;

    CocoaWindowTask(CocoaWindowHandle handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        handle.createNativeWindow();
    }
}
