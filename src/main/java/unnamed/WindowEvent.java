/*
 * Base of the window events: it keeps the window an event came from, hands the event time to the
 * super class, takes the display from that window, and prints its class name with the time.
 */
package unnamed;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.WindowHandle;

/** An event of one window. */
public abstract class WindowEvent extends DragSource {

    private final WindowHandle window;

    protected WindowEvent(final WindowHandle window, final long time) {
        super(time);
        this.window = window;
    }

    public WindowHandle getWindow() {
        return window;
    }

    @Override
    public Display getDisplay() {
        return window.getDisplay();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[time=" + getTime() + "]";
    }
}
