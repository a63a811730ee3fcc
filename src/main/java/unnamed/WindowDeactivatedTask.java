package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/** The window stopped being the active window. */
public class WindowDeactivatedTask extends WindowEvent {

    public WindowDeactivatedTask(final WindowHandle window) {
        super(window, System.currentTimeMillis());
    }
}
