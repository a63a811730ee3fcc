/*
 * A runnable that moves the mouse cursor to the stored x and y through the handle, passing that
 * handle's own native handle along.
 */
package com.drarovan.mac_windowing_system;

class MouseMoveRunnable implements Runnable {
    final double x;
    final double y;
    final CocoaWindowHandle handle;

    MouseMoveRunnable(final CocoaWindowHandle handle, final double x, final double y) {
        this.handle = handle;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        handle.moveMouseCursorTo(handle.nativeHandle, x, y);
    }
}
