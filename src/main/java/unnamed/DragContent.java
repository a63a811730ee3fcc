package unnamed;

import com.drarovan.windowing_system.Display;

/** The content of a drag that the program starts: files, text and objects, as on the clipboard. */
public class DragContent extends FileClipboardContent {

    public DragContent(final Display display) {
        super(display);
        setDragged(true);
    }
}
