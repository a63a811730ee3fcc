/*
 * Bridges a native Cocoa titled window to the windowing system's TitledWindowHandle contract.
 * Public setters compare the request against cached Java-side state and, when it differs, post a
 * task that later reaches one of the static native calls. Native callbacks arrive through the
 * handle*Event methods, which update the same cache and post task objects describing the change.
 * The window state is shared by both paths, and the event handlers write it under the instance
 * lock. Setters for title, size limits and the handlers for moves drop requests that match the
 * cached values, so repeats post nothing.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowState;

import java.io.File;
import java.util.Objects;

import unnamed.WindowActivatedTask;
import unnamed.WindowCloseRequestTask;
import unnamed.WindowDeactivatedTask;
import unnamed.WindowMovedTask;
import unnamed.WindowResizedTask;
import unnamed.WindowStateChangedTask;

class CocoaTitledWindowHandle extends CocoaTopLevelWindowHandle implements TitledWindowHandle {
    
    CocoaTitledWindowHandle(CocoaDisplay display, CocoaTitledWindowHandle parent, int x, int y, int width, int height, boolean hasTitleBar, boolean hasShadow) {
        super(display, parent, x, y, width, height);
        // A parent must belong to the same display, because its native handle is passed into the
        // native create call.
        assert unnamed.Checks.check(parent == null || parent.getDisplay() == display);
        mParent = parent;
        // The constructor position seeds the move cache, so a first move event reporting these
        // same coordinates is dropped.
        mX = x;
        mY = y;
        mHasShadow = hasShadow;
        mHasTitleBar = hasTitleBar;
    }
    
    @Override
    protected long createNativeHandle(long parentNativeHandle) {
        assert unnamed.Checks.check(isDisplayActive());

        // Passes 0 as the parent view when there is no parent; the geometry comes from inherited
        // fields set by the superclass constructor.
        return create(mParent != null ? mParent.getNativeHandle() : 0, posX, posY, width, height, parentNativeHandle, mHasShadow);
    }

    private native long create(long parentNativeView, int x, int y, int width, int height,
            long parentNativeHandle, boolean hasShadow);

    @Override
    protected long getNativeStyle() {
        return mParent == null ? 0 : mParent.nativeHandle;
    }

    @Override
    public void setTitle(String title) {
        // Objects.equals treats two nulls as equal, so clearing an already-null title posts
        // nothing.
        if (Objects.equals(title, mTitle)) {
            return;
        }
        mTitle = title;

        postTask(new TitleChangeRunnable(this, title));
    }

    /**
     * must be called on event thread
     */
    static native void changeTitle(long nativeHandle, String title);

    @Override
    public void setRepresentedFile(File file) {
        // ignored
    }

    @Override
    public void setCaptionArea(int id, int x, int y, int width, int height) {
        // The lambda reads nativeHandle through this when the task runs, not when it is posted.
        postTask(() -> {
            addOrUpdateCaptionArea(nativeHandle, id, x, y, width, height);
        });

    }

    @Override
    public void removeCaptionArea2(int id) {
        postTask(() -> {
            removeCaptionArea(nativeHandle, id);
        });
    }

    private static native void addOrUpdateCaptionArea(long nativeHandle, int id, int x, int y, int width, int height);

    private static native void removeCaptionArea(long nativeHandle, int id);

    @Override
    public void updateBounds(int x, int y, int width, int height, boolean mightResize, boolean force) {
        super.updateBounds(x, y, width, height, mightResize, force);

    }

    @Override
    public void setPosition(int x, int y, boolean updateScreenCoords) {
        super.setPosition(x, y, updateScreenCoords);
    }

    @Override
    public void setSize(int width, int height, boolean updateViewGeometry) {
        super.setSize(width, height, updateViewGeometry);
    }

    @Override
    protected void handleWindowActivatedEvent() {
        // Events that arrive after close are dropped rather than posted.
        if (isClosed()) {
            return;
        }
        postTask(new WindowActivatedTask(this));
    }

    @Override
    protected void handleWindowDeactivatedEvent() {
        if (isClosed()) {
            return;
        }
        postTask(new WindowDeactivatedTask(this));
    }

    @Override
    protected void handleWindowMovedEvent(int x, int y) {
        // Moves are reported off the UI thread; the cached coordinates are written here and
        // compared on the next event.
        assert unnamed.Checks.check(!isOnUiThread());
        assert unnamed.Checks.checkState(isDisplayActive());

        if (isClosed()) {
            return;
        }
        if (x == mX && y == mY) {
            return;
        }
        mX = x;
        mY = y;
        postTask(new WindowMovedTask(this, x, y));
    }

    @Override
    protected void handleWindowResizedEvent(int w, int h) {
        assert unnamed.Checks.checkState(isDisplayActive());
        postTask(new WindowResizedTask(this, w, h));
    }

    protected void handleWindowDidMiniaturizeEvent() {
        assert unnamed.Checks.check(isDisplayActive());

        // The lock orders these writes against the other native state callbacks.
        synchronized (this) {
            mWindowState = WindowState.MINIMIZED;
            updateWindowState();
        }
    }

    protected void handleWindowDidDeminiaturizeEvent() {
        assert unnamed.Checks.checkState(isDisplayActive());

        synchronized (this) {
            mWindowState = WindowState.NORMAL;
            updateWindowState();
        }
    }

    protected void handleWindowDidEnterFullScreenEvent() {
        assert unnamed.Checks.checkState(isDisplayActive());

        synchronized (this) {
            mWindowState = WindowState.FULLSCREEN;
            updateWindowState();
        }
    }

    protected void handleWindowDidExitFullScreenEvent() {
        assert unnamed.Checks.checkState(isDisplayActive());

        synchronized (this) {
            mWindowState = WindowState.NORMAL;
            updateWindowState();
        }
    }

    protected void handleWindowZoomedChangedEvent(boolean isZoomed) {
        assert unnamed.Checks.check(isDisplayActive());

        synchronized (this) {
            // Zoom is mapped to two states only: true gives MAXIMIZED and false gives NORMAL.
            mWindowState = isZoomed ? WindowState.MAXIMIZED : WindowState.NORMAL;
            updateWindowState();
        }
    }

    /**
     * Posts the current cached state, so callers set mWindowState first.
     */
    private void updateWindowState() {
        postTask(new WindowStateChangedTask(this, mWindowState));
    }

    protected void handleWindowCloseRequestEvent() {
        assert unnamed.Checks.check(isDisplayActive());
        postTask(new WindowCloseRequestTask(this));
    }

    @Override
    public void setSizeLimits(int minW, int minH, int maxW, int maxH) {
        assert unnamed.Checks.check(minW >= 0);
        assert unnamed.Checks.check(minH >= 0);
        assert unnamed.Checks.check(maxW >= minW);
        assert unnamed.Checks.check(maxH >= minH);
        // These two checks hold for any int and serve only as documentation of the range.
        assert unnamed.Checks.check(maxW <= Integer.MAX_VALUE);
        assert unnamed.Checks.check(maxH <= Integer.MAX_VALUE);
        assert unnamed.Checks.check(isOnUiThread());

        // The four fields cache, in order, minW, minH, maxW and maxH; a repeated call with (100,
        // 50, 800, 600) posts a task only the first time.
        if (mLeft != minW || mTop != minH || mRight != maxW || mBottom != maxH) {
            // The task receives the new values as arguments, so updating the cache after posting
            // does not change what it applies.
            postTask(new SizeHintsTask(this, minW, minH, maxW, maxH));
            mLeft = minW;
            mTop = minH;
            mRight = maxW;
            mBottom = maxH;
        }
    }

    final native void setSizeHints(long nativeHandle, int minW, int minH, int maxW, int maxH);

    @Override
    public WindowState getWindowState() {
        return mWindowState;
    }

    @Override
    public void setWindowState(WindowState state) {
        // The cache is updated at once, before the native side confirms, and the event handlers
        // overwrite it later.
        if (mWindowState != state) {
            // Entering or leaving fullscreen needs a toggle first; for example FULLSCREEN to
            // MINIMIZED posts the toggle and then a miniaturize task.
            if (mWindowState == WindowState.FULLSCREEN || state == WindowState.FULLSCREEN) {
                postTask(new FullScreenToggleRunnable(this));
            }
            // Leaving MINIMIZED posts a deminiaturize task, so MINIMIZED to NORMAL posts a
            // deminiaturize task and then a zoom task.
            if (mWindowState == WindowState.MINIMIZED) {
                postTask(new DeminiaturizeTask(this));
            }
            if (state == WindowState.MINIMIZED) {
                postTask(new MiniaturizeTask(this));
            } else if (state == WindowState.MAXIMIZED || state == WindowState.NORMAL) {
                // The same zoom task is posted for both MAXIMIZED and NORMAL, and the native zoom
                // call takes no target state.
                postTask(new ZoomTask(this));
            }
            mWindowState = state;
        }
    }

    @Override
    protected void showWindow(boolean visibility) {
        super.showWindow(visibility);
        if (visibility) {
            // Activation runs directly after the superclass shows the window rather than being
            // posted.
            activate(nativeHandle);
        }
    }

    @Override
    public void activateWindow() {
        assert unnamed.Checks.check(isOnUiThread());
        postTask(new ActivateWindowRunnable(this));
    }

    @Override
    public void bringToFront() {
        postTask(new BringToFrontTask(this));
    }

    @Override
    protected boolean hasTitleBar() {
        assert unnamed.Checks.check(isOnUiThread());
        return mHasTitleBar;
    }

    @Override
    public void setResizable(boolean resizable) {
        assert unnamed.Checks.check(isOnUiThread());
        // The flag is only stored here and must be set before the window is shown.
        assert unnamed.Checks.check(!isVisible());
        mResizable = resizable;
    }

    static native void zoom(long nativeHandle);

    static native void miniaturize(long nativeHandle);

    static native void deminiaturize(long nativeHandle);

    static native void toggleFullScreen(long nativeHandle);

    static native void activate(long nativeHandle);

    static native void bringToFront(long nativeHandle);

    /**
     * Null for a window without a parent; its native handle becomes the parent view at creation.
     */
    private final CocoaTitledWindowHandle mParent;
    private boolean mResizable = true;
    private String mTitle;
    /**
     * Starts as NORMAL, and is written both by setWindowState and by the native state callbacks.
     */
    private WindowState mWindowState = WindowState.NORMAL;
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    private int mX;
    private int mY;
    private final boolean mHasShadow;
    private final boolean mHasTitleBar;

}
