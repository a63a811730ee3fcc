package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The drop of dragged content on a window; the handler answers with what it did ({@link #setResult}). */
public class RenderTask extends DropEvent {

    public RenderTask(final TopLevelWindowHandle window, final long time, final WindowZone zone,
            final boolean capsLock, final WindowDecoration decoration, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY,
            final ClipboardContent dragContext) {
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY, dragContext);
    }
}
