/*
 * Passes every window layout parameter unchanged, in the same order, to the TopLevelWindowBase
 * constructor and adds no state or behaviour of its own.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * Layout of a top level window.
 */
public class TopLevelWindowLayout extends TopLevelWindowBase {
    public TopLevelWindowLayout(final TopLevelWindowHandle handle,
                                long timestamp, PointerType3 pointerType,
                                WindowZone zone, boolean managed,
                                WindowDecoration decoration, double minWidth,
                                double minHeight, double maxWidth,
                                double maxHeight, double aspectRatio,
                                double worstIPAngle, int zOrder,
                                DoubleRectangle rectangle
    ) {
        // The argument order must match the superclass constructor exactly, because neighbours of
        // the same type, such as minWidth and minHeight, would still compile if swapped.
        super(
                handle,
                timestamp, pointerType, zone,
                managed, decoration,
                minWidth, minHeight, maxWidth, maxHeight,
                aspectRatio, worstIPAngle,
                zOrder, rectangle
        );
    }
}
