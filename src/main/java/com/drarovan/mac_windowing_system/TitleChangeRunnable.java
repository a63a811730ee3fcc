/*
 * A runnable that sets a titled window's title by passing its native handle and the stored title
 * to the static changeTitle call.
 */
package com.drarovan.mac_windowing_system;

class TitleChangeRunnable implements Runnable {
    final String title;
    final CocoaTitledWindowHandle handle;

    TitleChangeRunnable(final CocoaTitledWindowHandle handle, final String title) {
        this.handle = handle;
        this.title = title;
    }

    @Override
    public void run() {
        CocoaTitledWindowHandle.changeTitle(handle.nativeHandle, title);
    }
}
