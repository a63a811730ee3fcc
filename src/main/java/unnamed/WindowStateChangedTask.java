package unnamed;

import com.drarovan.windowing_system.WindowHandle;
import com.drarovan.windowing_system.WindowState;

/** The window was minimized, maximized, put to full screen or back to normal. */
public class WindowStateChangedTask extends WindowEvent {

    private final WindowState state;

    public WindowStateChangedTask(final WindowHandle window, final WindowState state) {
        super(window, System.currentTimeMillis());
        this.state = state;
    }

    public WindowState getState() {
        return state;
    }
}
