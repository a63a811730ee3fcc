/*
 * A runnable that disposes the given clipboard content when run, unless that content is already
 * disposed. It stores the display but does not use it.
 */
package com.drarovan.mac_windowing_system;

import unnamed.ClipboardContent;

class DisplayRenderRunnable implements Runnable {
    final ClipboardContent task;
    final CocoaDisplay display;

    DisplayRenderRunnable(final CocoaDisplay display, final ClipboardContent task) {
        this.display = display;
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.isDisposed()) {
            task.dispose();
        }
    }
}
