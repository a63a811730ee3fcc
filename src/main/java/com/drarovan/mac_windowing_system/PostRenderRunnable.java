/*
 * A runnable that ends a drag on the display. If a callback is present, it invokes it with the
 * target, a true flag and the clipboard content. It then clears the display's clipboard and
 * cancels the drag.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.windowing_system.DragCallback;
import com.drarovan.windowing_system.DragTarget;

import unnamed.ClipboardContent;

class PostRenderRunnable implements Runnable {
    final DragCallback callback;
    final DragTarget target;
    final ClipboardContent task;
    final CocoaDisplay display;

    PostRenderRunnable(final CocoaDisplay display,
            final DragCallback callback,
            final DragTarget target,
            final ClipboardContent task) {
        this.display = display;
        this.callback = callback;
        this.target = target;
        this.task = task;
    }

    @Override
    public void run() {
        // A null callback is allowed, and the clipboard is still cleared and the drag still
        // cancelled.
        if (callback != null) {
            callback.invoke(target, true, task);
        }
        display.clearClipboard();
        display.cancelDrag();
    }
}
