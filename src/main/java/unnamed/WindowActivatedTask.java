package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/** The window became the active window. */
public class WindowActivatedTask extends WindowEvent {

    public WindowActivatedTask(final WindowHandle window) {
        super(window, System.currentTimeMillis());
    }
}
