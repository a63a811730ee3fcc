/*
 * Carries a window's move to a screen with another scale factor. The display id and screen bounds
 * are fixed at construction and stamped with the current time, while the scale factor is read from
 * the window on each call.
 */
package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/** The window moved to a screen of another scale factor; the screen's id and area come with it. */
public class ScaleChangedEvent extends WindowEvent {

    private final int displayId;
    private final int screenLeft;
    private final int screenTop;
    private final int screenWidth;
    private final int screenHeight;

    public ScaleChangedEvent(final WindowHandle window, final int displayId, final int screenLeft, final int screenTop,
            final int screenWidth, final int screenHeight) {
        super(window, System.currentTimeMillis());
        this.displayId = displayId;
        this.screenLeft = screenLeft;
        this.screenTop = screenTop;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getDisplayId() {
        return displayId;
    }

    public int getScreenLeft() {
        return screenLeft;
    }

    public int getScreenTop() {
        return screenTop;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Not stored: it asks the window, so the result is the window's scale when called, not when
     * the event was made.
     */
    public float getScaleFactor() {
        return getWindow().getScaleFactor();
    }
}
