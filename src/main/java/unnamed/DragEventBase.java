/*
 * Base for pointer events during a drag: it carries the drag's clipboard content, returns it both
 * as the drag context and as the event content, and turns the raw modifier mask into ModifierKeys.
 */
package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

public abstract class DragEventBase extends PointerEvent implements DragEvent {
    private final ClipboardContent dragContext;
    
    public DragEventBase(TopLevelWindowHandle w, long time, WindowZone z,
            boolean capsLockActive, WindowDecoration iv, double x, double y,
            double xScreen, double yScreen, double xDirection, double yDirection,
            ClipboardContent dragContext) {
        super(w, time, z, capsLockActive, iv, x, y, xScreen, yScreen, xDirection, yDirection);
        // With assertions enabled, the content must be non-null, belong to the same display as the
        // window, and be set to notify on change.
        assert (Assertions6.check(dragContext != null));
        assert (Assertions6
                .check(dragContext.getDisplay() == w.getDisplay()));
        assert (Assertions6.check(dragContext.isNotifyOnChange()));
        this.dragContext = dragContext;
    }
    
    public ClipboardContent getDragContext() {
        return dragContext;
    }

    @Override
    public ClipboardContent getContent() {
        return dragContext;
    }

    @Override
    public ModifierKeys getModifierKeys() {
        // Converts from the integer mask on every call, so no ModifierKeys object is stored in the
        // event.
        return ModifierKeys.fromMask(getModifiers());
    }
    
}
