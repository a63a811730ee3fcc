package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * The release of dragged content over a window, handed to the {@link DropLocation} under the pointer; what the drop
 * did is answered with {@link #setResult}. The windowing system's drop is a {@link RenderTask}.
 */
public abstract class DropEvent extends DragUpdateEvent {

    protected DropEvent(final TopLevelWindowHandle window, final long time, final WindowZone zone,
            final boolean capsLock, final WindowDecoration decoration, final double x, final double y,
            final double screenX, final double screenY, final double deltaX, final double deltaY,
            final ClipboardContent dragContext) {
        super(window, time, zone, capsLock, decoration, x, y, screenX, screenY, deltaX, deltaY, dragContext);
    }
}
