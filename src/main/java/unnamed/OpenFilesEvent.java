package unnamed;

import com.drarovan.windowing_system.Display;

/** The platform asked the program to open files (opened from the desktop or dropped on the program's icon). */
public class OpenFilesEvent extends DisplayProcessor {

    private final Display display;
    private final String[] paths;

    public OpenFilesEvent(final Display display, final String[] paths) {
        this.display = display;
        this.paths = paths.clone();
    }

    @Override
    public Display getDisplay() {
        return display;
    }

    public String[] getPaths() {
        return paths.clone();
    }
}
