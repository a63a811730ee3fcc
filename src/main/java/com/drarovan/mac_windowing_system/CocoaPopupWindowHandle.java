/*
 * Represents a popup window on the Cocoa backend: it builds on the top-level window handle but
 * passes no owner to the superclass, and its native window is created from the stored position and
 * size plus the parent handle passed in. Bounds, position and size setters forward to the
 * superclass with a true flag, and native move notifications are ignored.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.windowing_system.PopupWindowHandle;

class CocoaPopupWindowHandle extends CocoaTopLevelWindowHandle implements PopupWindowHandle {
    
    CocoaPopupWindowHandle(CocoaDisplay display, int x, int y, int width, int height) {
        // The null second argument fills the superclass slot that a top-level window would use for
        // its owner.
        super(display, null, x, y, width, height);
    }
    
    @Override
    protected long createNativeHandle(long parentNativeHandle) {
        assert unnamed.Checks.check(isDisplayActive());

        // Uses the posX, posY, width and height already stored by the superclass, so they must be
        // set before the native handle is created.
        return create(posX, posY, width, height, parentNativeHandle);
    }

    private native long create(int x, int y, int width, int height, long parentNativeHandle);

    @Override
    public void setBounds(int x, int y, int width, int height) {
        assert unnamed.Checks.check(isOnUiThread());

        super.updateBounds(x, y, width, height, true, true);
    }

    @Override
    public void setPosition(int x, int y) {
        assert unnamed.Checks.check(isOnUiThread());

        super.setPosition(x, y, true);
    }

    @Override
    public void setSize(int width, int height) {
        assert unnamed.Checks.check(isOnUiThread());

        super.setSize(width, height, true);
    }

    @Override
    protected void handleWindowMovedEvent(int x, int y) {
        assert unnamed.Checks.check(isDisplayActive());
        // Do nothing
    }
}
