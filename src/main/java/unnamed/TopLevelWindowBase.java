/*
 * Records a top level window's layout at one moment as a pointer event, with every value kept in a
 * final field set once by the constructor and only read back through getters. The handle,
 * timestamp, zone and decoration also go to the base event. The pointer type, managed flag, size
 * limits, aspect ratio, worstIPAngle, stacking order and rectangle are held only here. Subclasses
 * make the concrete event.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * The layout of a top level window as its window system reports it at a time: the pointer kind and window zone
 * it was made with, whether the window system manages it, its decoration, size limits, aspect ratio, stacking
 * order and rectangle.
 */
public abstract class TopLevelWindowBase extends PointerEvent {
    private final PointerType3 pointerType;
    private final WindowZone zone;
    private final boolean managed;
    private final WindowDecoration decoration;
    private final double minWidth;
    private final double minHeight;
    private final double maxWidth;
    private final double maxHeight;
    private final double aspectRatio;
    private final double worstIPAngle;
    private final int zOrder;
    private final DoubleRectangle rectangle;

    protected TopLevelWindowBase(final TopLevelWindowHandle handle, final long timestamp, final PointerType3 pointerType,
            final WindowZone zone, final boolean managed, final WindowDecoration decoration, final double minWidth,
            final double minHeight, final double maxWidth, final double maxHeight, final double aspectRatio,
            final double worstIPAngle, final int zOrder, final DoubleRectangle rectangle) {
        // The base event gets the rectangle's top-left corner for both of its point pairs and
        // zeros for its last two values, so a null rectangle fails here.
        super(handle, timestamp, zone, false, decoration, rectangle.getX(), rectangle.getY(), rectangle.getX(),
                rectangle.getY(), 0.0, 0.0);
        this.pointerType = pointerType;
        // Zone and decoration were also passed to the base event; these copies back the getters of
        // this class.
        this.zone = zone;
        this.managed = managed;
        this.decoration = decoration;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.aspectRatio = aspectRatio;
        this.worstIPAngle = worstIPAngle;
        this.zOrder = zOrder;
        this.rectangle = rectangle;
    }

    public TopLevelWindowHandle getTopLevelWindow() {
        // Returns the base event's window as a top level window handle; a window of another type
        // would fail the cast.
        return (TopLevelWindowHandle) getWindow();
    }

    public PointerType3 getPointerType() {
        return pointerType;
    }

    public WindowZone getZone() {
        return zone;
    }

    public boolean isManaged() {
        return managed;
    }

    public WindowDecoration getDecoration() {
        return decoration;
    }

    public double getMinWidth() {
        return minWidth;
    }

    public double getMinHeight() {
        return minHeight;
    }

    public double getMaxWidth() {
        return maxWidth;
    }

    public double getMaxHeight() {
        return maxHeight;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public double getWorstIPAngle() {
        return worstIPAngle;
    }

    public int getZOrder() {
        return zOrder;
    }

    public DoubleRectangle getRectangle() {
        return rectangle;
    }
}
