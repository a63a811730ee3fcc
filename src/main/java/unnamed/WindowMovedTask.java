package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/** The window moved to a new position on the screen. */
public class WindowMovedTask extends WindowEvent {

    private final int x;
    private final int y;

    public WindowMovedTask(final WindowHandle window, final int x, final int y) {
        super(window, System.currentTimeMillis());
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
