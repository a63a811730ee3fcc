/*
 * Keeps the Java-side copy of a window's position, size, visibility and cursor, plus a native
 * window handle, and relays each change to the display thread. Methods asserted for the UI thread
 * update the fields at once and post a runnable through the display, and that runnable calls a
 * static native method with whatever nativeHandle holds when it runs. Subclasses create the native
 * window in createNative and supply the scale factor and the display id. A handle of zero means no
 * native window exists, before creation or after destroyNative.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.geom.Size;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.MouseCursor;
import com.drarovan.windowing_system.ScreenArea;
import com.drarovan.windowing_system.StandardMouseCursor;
import com.drarovan.windowing_system.WindowHandle;

import unnamed.Checks;
import unnamed.UiEvent;
import unnamed.WindowHiddenEvent;
import unnamed.WindowShownEvent;

/** 
 * Platform-specific window implementation
 */
abstract class CocoaWindowHandle implements WindowHandle {

    /**
     * The display that owns this window; every posted task and event goes through it.
     */
    protected final CocoaDisplay display;

    /**
     * The UI thread's idea of the bounds. They change before the native call is posted, so they
     * can be ahead of the real window.
     */
    protected int posX, posY;
    protected int width, height;
    private boolean visible = false;

    /**
     * The last cursor asked for on the UI thread, compared in setMouseCursor so that repeated
     * requests post nothing.
     */
    private MouseCursor requestedCursor = StandardMouseCursor.DEFAULT;
    /**
     * The cursor last applied on the display thread; CursorUpdateTask writes it and reads it to
     * know whether the cursor must be unhidden first.
     */
    MouseCursor currentCursor = requestedCursor;

    private double cachedScale = -1;
    private boolean destroyed;

    /**
     * Zero until createNative sets it, and zero again after destroyNative.
     */
    long nativeHandle;

    /**
     * Must run on the UI thread; the size must not be negative, but the position may be any value.
     */
    CocoaWindowHandle(CocoaDisplay display, int x, int y, int width, int height) {
        assert Checks.check(display != null);
        assert Checks.check(display.isOnUiThread());
        assert Checks.check(width  >= 0);
        assert Checks.check(height >= 0);

        this.display = display;

        this.posX = x;
        this.posY = y;
        
        this.width = width;
        this.height = height;
    }

    /**
     * Posts a CocoaWindowTask with a 200 ms delay, where initialize posts it at once.
     */
    protected void scheduleDelayedTask() {
        postToDisplayDelayed(new CocoaWindowTask(this), 200);
    }

    protected void createNativeWindow() {
        assert Checks.check(isDisplayActive());
        assert Checks.check(nativeHandle == 0);
        // The event thread is registered before createNative runs; afterwards nativeHandle must be
        // non-zero.
        display.registerEventThread();
        createNative();
        assert Checks.verify(nativeHandle != 0);
    }

    protected abstract void createNative();

    public boolean isClosed() {
        return destroyed;
    }

    /**
     * Calling this twice fails the assertion, because destroyed is set only at the end.
     */
    @Override
    public void destroy() {
        assert Checks.check(isOnUiThread());
        assert Checks.check(!destroyed);
        // Hiding first posts the hide runnable before the WindowHandleTask that follows.
        setVisible(false);
        postToDisplay(new WindowHandleTask(this));
        destroyed = true;
    }

    protected void destroyNative() {
        assert Checks.check(nativeHandle != 0);
        dispose(nativeHandle);
        // Zeroing the handle makes hasNativeWindow false and makes getNativeHandle fail its
        // assertion.
        nativeHandle = 0;
    }

    protected native void dispose(long windowHandle);

    public final boolean isOnUiThread() {
        return display.isOnUiThread();
    }

    public final boolean isOnDisplayThread() {
        return display.isOnDisplayThread();
    }

    public final boolean isDisplayActive() {
        return display.isDisplayActive();
    }

    /**
     * Only for the UI thread; postTask below has no thread check and is used from display-thread
     * code such as showWindow.
     */
    protected final void postToDisplay(Runnable runnable) {
        assert Checks.check(isOnUiThread());
        assert Checks.check(runnable != null);
        display.runLater(runnable);
    }

    protected final void postToDisplayDelayed(Runnable runnable, int delayMillis) {
        assert Checks.check(isOnUiThread());
        assert Checks.check(runnable != null);
        display.runOnMainThreadWithTimeout(runnable, delayMillis);
    }

    /** Creates the native window on the platform's thread. */
    void initialize() {
        postToDisplay(new CocoaWindowTask(this));
    }

    /** Runs the task on the platform's thread. */
    protected final void postTask(Runnable task) {
        display.runLater(task);
    }

    /**
     * Events go through postEvent, not runLater like the Runnable overload.
     */
    protected final void postTask(UiEvent task) {
        display.postEvent(task);
    }

    public CocoaDisplay getDisplay() {
        return display;
    }

    protected long getNativeStyle() {
        return 0;
    }

    public boolean isVisible() {
        assert Checks.check(isOnUiThread());
        return visible;
    }

    /**
     * Repeating the current value does nothing, so no native call is posted twice; onShow or
     * onHide runs before the field changes.
     */
    @Override
    public void setVisible(boolean visible) {
        assert Checks.check(isOnUiThread());
        if (visible != this.visible) {
            if (visible) {
                onShow();
            } else {
                onHide();
            }
            this.visible = visible;
        }
    }

    protected void onShow() {
        // Windows without a title bar are shown without activation, since hasTitleBar is false
        // here.
        boolean activate = hasTitleBar();
        postToDisplay(new VisibilityRunnable(this, activate));
    }

    protected boolean hasTitleBar() {
        return false;
    }

    protected void showWindow(boolean activate) {
        assert Checks.check(isDisplayActive());
        assert Checks.check(nativeHandle != 0);
        show(nativeHandle, getNativeStyle());
        // The shown event is posted only after the native show call has returned.
        postTask(new WindowShownEvent(this));
    }

    protected void onHide() {
        postToDisplay(new WindowActionRunnable(this));
    }

    protected void hideWindow() {
        assert Checks.check(isDisplayActive());
        assert Checks.check(nativeHandle != 0);
        hide(nativeHandle, getNativeStyle());
        postTask(new WindowHiddenEvent(this));
    }

    @Override
    public int getX() {
        return posX;
    }

    @Override
    public int getY() {
        return posY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean hasNativeWindow() {
        return nativeHandle != 0;
    }

    @Override
    public Size alignSize(Size maxSize) {
        // Rounds each side up to a multiple of the scale. With scale 2, a width of 101 gives
        // ceil(50.5) = 51, then 102; a width of 100 stays 100.
        float scale = getScaleFactor();
        assert Checks.verify(scale > 0);
        // If the scale is not positive, the size comes back unchanged (the assertion above fails
        // first when assertions are on).
        if (scale > 0) {
            return new Size((long)(scale * Math.ceil(maxSize.getWidth() / scale)), (long)(scale * Math.ceil(maxSize.getHeight() / scale)));
        } else {
            return maxSize;
        }
    }

    @Override
    public Rectangle alignBounds(long minX, long minY, long width, long height) {
       // The screen area can be null; then, as with a non-positive scale, the bounds are returned
       // unaligned.
       ScreenArea displayArea = getScreenArea();
        if (displayArea != null) {
            double scale = getScaleFactor();
            if (scale > 0) {
                int left = displayArea.getLeft();
                int top = displayArea.getTop();
                // The origin is rounded up on a grid based at the screen area's corner. With left
                // 10 and scale 2, minX 15 gives 10 + 2 * ceil(2.5) = 16, and a width of 7 gives 8.
                return new Rectangle(
                        (long) (left + scale * Math.ceil((minX - left) / scale)),
                        (long) (top + scale * Math.ceil((minY - top) / scale)),
                        (long) (scale * Math.ceil(width / scale)),
                        (long) (scale * Math.ceil(height / scale))
                );
            }
        }
        return new Rectangle(minX, minY, width, height);
    }

    /**
     * With pushToWindow false, only the stored fields change. Nothing happens if the position is
     * the same.
     */
    protected void setPosition(int x, int y, boolean pushToWindow) {
        if (x != posX || y != posY) {
            // The field update and the post are wrapped in begin/endEventProcessing on the
            // display.
            display.beginEventProcessing();
            posX = x;
            posY = y;
            if (pushToWindow) {
                // The lambda captures the new x and y but reads nativeHandle only when it runs on
                // the display thread.
                postToDisplay(() -> move(nativeHandle, x, y));
            }
            display.endEventProcessing();
        }
    }

    protected void setSize(int width, int height, boolean pushToWindow) {
        assert Checks.check(isOnUiThread());

        if (width != this.width || height != this.height) {
            display.beginEventProcessing();
            this.width = width;
            this.height = height;

            if (pushToWindow) {
                postToDisplay(() -> resize(nativeHandle, width, height));
            }
            display.endEventProcessing();
        }
    }

    /**
     * Any change of position or size updates all four fields. Which native call is posted depends
     * only on the two flags.
     */
    protected void updateBounds(int x, int y, int width, int height, boolean sendMove, boolean sendResize) {
        assert Checks.check(isOnUiThread());

        if (x != posX || y != posY
            || width != this.width || height != this.height) {
            display.beginEventProcessing();
            posX = x;
            posY = y;
            this.width = width;
            this.height = height;
            // Both flags give one setBounds call, one flag gives move or resize, and neither posts
            // nothing.
            if (sendMove || sendResize) {
                postToDisplay(() -> {
                    if (sendMove) {
                        if (sendResize) {
                            setBounds(nativeHandle, x, y, width, height);
                        } else {
                            move(nativeHandle, x, y);
                        }
                    } else if (sendResize) {
                        resize(nativeHandle, width, height);
                    }
                });
            }
            display.endEventProcessing();
        }
    }

    native final void setIsMouseCursorVisible(long nativeHandle, boolean isVisible);

    /**
     * Set after a programmatic cursor move has been posted; it is never cleared here.
     */
    protected boolean pointerMoved;

    @Override
    public void moveMouseCursor(double x, double y) {
        assert Checks.check(isOnUiThread());
        postToDisplay(new MouseMoveRunnable(this, x, y));
        pointerMoved = true;
    }

    native final void moveMouseCursorTo(long windowHandle, double x, double y);

    @Override
    public void setMouseCursor(MouseCursor cursor, int hotspotX, int hotspotY) {
        // Compared by identity with the last request, not with what is on screen. The hotspot
        // arguments are not passed on.
        if (cursor != requestedCursor) {
            postToDisplay(new CursorUpdateTask(this, cursor));
            // Updated at once on the calling thread, while currentCursor changes only when the
            // task runs.
            requestedCursor = cursor;
        }
    }

    @Override
    public long getNativeHandle() {
        // Must only be called while a native window exists.
        assert Checks.check(nativeHandle != 0);
        return nativeHandle;
    }

    public abstract float getScaleFactor();

    native static void setMouseCursorStyle(long nativeHandle, int styleId);

    private static native void show(long windowHandle, long nativeStyle);
    private static native void hide(long windowHandle, long nativeStyle);
    private static native void move(long windowHandle, int x, int y);
    private static native void resize(long windowHandle, int width, int height);

    private static native void setBounds(long windowHandle, int x, int y, int width, int height);

    @Override
    public ScreenArea getScreenArea() {
        // May return null when the display has no area for this display id.
        return display.getScreenArea(getDisplayId());
    }

    protected abstract int getDisplayId();

    @Override
    public Display getParentDisplay() {
        return getDisplay();
    }
}
