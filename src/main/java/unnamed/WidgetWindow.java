package unnamed;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DragOperation;
import com.drarovan.windowing_system.DragRequest;
import com.drarovan.windowing_system.DragSource;
import com.drarovan.windowing_system.DropOperation;
import com.drarovan.windowing_system.MainWindow;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * The window that a widget's behaviours act in: the top-level window of the windowing system that shows the widget,
 * on its display. Lengths in points become pixels at the window's scale; a drag the program starts is handed to the
 * window, which tells the drag source how it ended.
 */
public class WidgetWindow {
    private final Display display;
    private final TopLevelWindowHandle handle;
    private volatile boolean dragging;

    public WidgetWindow(final Display display, final TopLevelWindowHandle handle) {
        this.display = display;
        this.handle = handle;
    }

    /** The window of the program's main window. */
    public static WidgetWindow of(final MainWindow window) {
        return new WidgetWindow(window.getDisplay(), window.getWindow());
    }

    public Display getDisplay() {
        return display;
    }

    public TopLevelWindowHandle getHandle() {
        return handle;
    }

    /** The pixels of the window that the length in points takes. */
    public float toPixels(final long points) {
        return points * handle.getScaleFactor();
    }

    /** Whether a drag started here has not ended yet. */
    public boolean isDragging() {
        return dragging;
    }

    /**
     * Starts a drag of the content from the window, where the pointer moved: the window's drag and drop takes the
     * objects of the content from here on, and the source is told the operation the drop did, or that the drag was
     * cancelled.
     */
    public void startDrag(final DragSource source, final FileClipboardContent content, final PointerMoveEvent event) {
        if (!source.isDragEnabled() || dragging) {
            content.dispose();
            return;
        }
        final DragContent drag = new DragContent(display);
        drag.addObjects(content.getObjects());
        content.dispose();
        dragging = true;
        final DragRequest request = (target, dropped, current) -> {
            dragging = false;
            final DropOperation operation = dropped && target instanceof DragOperation
                    ? DropOperation.valueOf(((DragOperation) target).name()) : DropOperation.NOT_ALLOWED;
            source.dragFinished(operation, !dropped, current);
        };
        handle.startDrag(request, drag, true, 0);
    }
}
