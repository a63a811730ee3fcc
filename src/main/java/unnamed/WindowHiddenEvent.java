/*
 * Built with the current wall-clock time in milliseconds as the event time, for the window passed
 * in.
 */
package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/** The window was hidden. */
public class WindowHiddenEvent extends WindowEvent {

    public WindowHiddenEvent(final WindowHandle window) {
        super(window, System.currentTimeMillis());
    }
}
