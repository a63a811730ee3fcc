package unnamed;

import java.util.EnumSet;

/**
 * A container that tells the widgets in it which of their corners are joined to a neighbour (drawn square)
 * instead of rounded, so that a row of buttons looks like one piece.
 */
public interface EdgeSelectionProvider {
    /** The corners ({@link com.drarovan.base.geom.Corner}) of the widget that are joined to a neighbour. */
    EnumSet getEdgesForWidget(Widget widget);
}
