/*
 * A runnable that applies one cursor change to a window's native handle and then records it as the
 * window's current cursor.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.windowing_system.CustomMouseCursor;
import com.drarovan.windowing_system.MouseCursor;
import com.drarovan.windowing_system.StandardMouseCursor;

class CursorUpdateTask implements Runnable {
    final MouseCursor cursor;
    final CocoaWindowHandle window;

    CursorUpdateTask( CocoaWindowHandle window, MouseCursor cursor ) {
        this.window = window;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        // Hiding only switches off visibility; the style is left as it was.
        if (cursor == StandardMouseCursor.HIDDEN) {
            window.setIsMouseCursorVisible(window.nativeHandle, false);
        } else {
            // Visibility is restored only when moving away from the hidden cursor, so changes
            // between visible cursors make no visibility call.
            if (window.currentCursor == StandardMouseCursor.HIDDEN){
                window.setIsMouseCursorVisible(window.nativeHandle, true);
            }

            int styleId;
            if (cursor instanceof CustomMouseCursor){
                styleId = window.display.getMouseCursorId(cursor);
            } else {
                // Any cursor that is not custom is cast to StandardMouseCursor; another kind would
                // throw ClassCastException here.
                styleId = ((StandardMouseCursor) cursor).getStyleId();
            }
            CocoaWindowHandle.setMouseCursorStyle(window.nativeHandle, styleId);
        }

        // Recorded in every branch, so the next task sees HIDDEN when the cursor was just hidden.
        window.currentCursor = cursor;
    }
}
