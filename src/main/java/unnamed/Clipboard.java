package unnamed;

import com.drarovan.windowing_system.Display;

/** The clipboard of a display: the content last copied, by the program or (imported) by another application. */
public class Clipboard {

    private final Display display;
    private ClipboardContent content;

    public Clipboard(final Display display) {
        this.display = display;
    }

    public Display getDisplay() {
        return display;
    }

    public synchronized ClipboardContent getContent() {
        return content;
    }

    /** Sets the content; the content it replaces is disposed. */
    public synchronized void setContent(final ClipboardContent newContent) {
        if (content != null && content != newContent && !content.isDisposed()) {
            content.dispose();
        }
        content = newContent;
    }

    public synchronized void clear() {
        setContent(null);
    }

    public synchronized boolean isEmpty() {
        return content == null || content.isEmpty();
    }
}
