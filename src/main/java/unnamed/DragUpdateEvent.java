package unnamed;

import com.drarovan.windowing_system.DragOperation;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/** A drag over a window that asks what a drop there would do; the handler answers with {@link #setResult}. */
public abstract class DragUpdateEvent extends DragEventBase {

    private volatile DragOperation result = DragOperation.NOT_ALLOWED;

    protected DragUpdateEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone,
            final boolean capsLock, final WindowDecoration decoration, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY,
            final ClipboardContent dragContext) {
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY, dragContext);
    }

    public DragOperation getResult() {
        return result;
    }

    public void setResult(final DragOperation result) {
        this.result = result;
    }
}
