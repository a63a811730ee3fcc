package unnamed;

import com.drarovan.windowing_system.Display;

import static unnamed.DebugChecks.check;

/**
 * Clipboard state manager.
 */
public class ClipboardHandle {
    private ClipboardContent content;
    private final Display display;

    public ClipboardHandle(final Display display) {
        assert check(display != null);
        this.display = display;
        content = new EmptyClipboardContent(display);
    }

    public Display getDisplay() {
        return display;
    }

    /**
     * Get the current content. A non-null value is always returned; if no
     * content has been set on the clipboard, an empty content is returned.
     * @return a clipboard content object, never null.
     */
    public ClipboardContent getContent() {
        assert check(content != null);
        // Content copied in another application arrives on the display's clipboard.
        final ClipboardContent current = display.getClipboard().getContent();
        if (current != null && current != content && !current.isDisposed()) {
            content = current;
        }
        return content;
    }

    /**
     * Set the clipboard content, replacing the current one.
     * @param newContent a ClipboardContent or null to set an empty content.
     */
    public final void setContent(ClipboardContent newContent) {
        // Replace with empty content if null
        if (newContent == null) {
            newContent = new EmptyClipboardContent(display);
        }
        assert check(newContent.getDisplay() == getDisplay());
        // Not replacing content is ok.
        if (newContent != content) {
            replaceContent(newContent);
        }
    }

    protected void replaceContent(final ClipboardContent newContent) {
        assert check(newContent != null);
        assert check(newContent != content);
        assert check(newContent.getDisplay() == getDisplay());
        final ClipboardContent oldContent = content;
        if (oldContent != null) {
            // Schedule old content to be released.
            final ContentReleaseTask releaseTask =
                    new ContentReleaseTask(this, oldContent);
            display.invokeLater(releaseTask);
        }
        content = newContent;
        if (content != null) {
            content.setHandle(this);
            display.setClipboardContent(content);
        }
    }

    public void setData(final String format, final String data) {
        final FileClipboardContent c = new FileClipboardContent(getDisplay());
        c.setFormatData(format, data);
        setContent(c);
    }

    public final void setText(final String text) {
        setData("text/plain", text);
    }

    /**
     * Put an arbitrary object onto the clipboard in a content object. Strings
     * are put as plain text; other objects are put into a generic clipboard
     * content object.
     * @param object the object to put on the clipboard.
     */
    public void setObject(Object object) {
        if (object instanceof String) {
            setText((String) object);
        } else {
            final FileClipboardContent content =
                    new FileClipboardContent(getDisplay());
            content.addObject(object);
            setContent(content);
        }
    }

    public void clear() {
        setContent(null);
    }
}
