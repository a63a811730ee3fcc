package unnamed;

import com.drarovan.windowing_system.WindowHandle;

/** The window got a new size; its content is to be laid out and painted again. */
public class WindowResizedTask extends WindowEvent {

    private final int width;
    private final int height;

    public WindowResizedTask(final WindowHandle window, final int width, final int height) {
        super(window, System.currentTimeMillis());
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
