package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/** The user asked to close the window. */
public class WindowCloseRequestTask extends WindowEvent {

    public WindowCloseRequestTask(final WindowHandle window) {
        super(window, System.currentTimeMillis());
    }
}
