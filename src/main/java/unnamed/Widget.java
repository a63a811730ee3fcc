package unnamed;

import com.drarovan.windowing_system.FileDialog;

/** A part of the user interface. */
public interface Widget {
    /** A file dialog of the widget's window (made by its display). */
    FileDialog openFileDialog();

    /** Where the widget sits in the room its container gives it across: 0 left, 0.5 centered, 1 right. */
    void setHorizontalAlignment(float alignment);

    /** Lets go of what the widget holds; a disposed widget is no longer shown. */
    void dispose();

    /** Asks for the widget to be painted again. */
    void refresh();

    /** The mapper of modifier keys of the widget's window, which also holds the window's status text. */
    ModifierMapper getModifierMapper();

    /** The widget this one is placed in, or null. */
    default Widget getParent() {
        return null;
    }

    /** The nearest widget around this one that is of the type, or null. */
    default Widget findAncestor(final Class type) {
        for (Widget parent = getParent(); parent != null; parent = parent.getParent()) {
            if (type.isInstance(parent)) {
                return parent;
            }
        }
        return null;
    }

    /** Adds the widget's own entries to a context menu opened on it; most widgets have none. */
    default void contributeToMenu(final FocusListener menu) {
    }

    /** Shows the text as the widget's tooltip, with the shortcut after it; returns the widget. */
    default Widget withTooltip(final String text, final String shortcut, final boolean richText) {
        setTooltip(shortcut == null || shortcut.isEmpty() ? text : text + " (" + shortcut + ")");
        return this;
    }

    /** Sets the text shown when the pointer rests on the widget; widgets that show none ignore it. */
    default void setTooltip(final String text) {
    }

    /** Whether the widget is shown; a hidden widget takes no room in a layout. */
    default boolean isVisible() {
        return true;
    }

    /** Left edge of the widget in its parent, as placed by the parent's layout. */
    default long getX() {
        return 0L;
    }

    /** Top edge of the widget in its parent, as placed by the parent's layout. */
    default long getY() {
        return 0L;
    }

    default long getWidth() {
        return 0L;
    }

    default long getHeight() {
        return 0L;
    }

    default long getRight() {
        return getX() + getWidth();
    }

    default long getBottom() {
        return getY() + getHeight();
    }

    /** Where the widget starts along the orientation: its x or its y. */
    default long getPosition(final com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? getX() : getY();
    }

    /** The widget's length along the orientation: its width or its height. */
    default long getLength(final com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? getWidth() : getHeight();
    }

    /** Sets where a layout placed the widget along the orientation; widgets without bounds of their own ignore it. */
    default void place(final com.drarovan.base.geom.Orientation orientation, final long position, final long length) {
    }

    /** Whether the point (relative to the widget's top left corner) lies inside the widget. */
    default boolean containsPoint(final double x, final double y) {
        return x >= 0 && y >= 0 && x < getWidth() && y < getHeight();
    }

    /** Whether a click at the point (inside the widget) is taken by the widget; transparent parts let it through. */
    default boolean acceptsHit(final double x, final double y) {
        return true;
    }

    /** Whether the widget is only empty room (a span) between other widgets: layouts put no gap next to it. */
    default boolean isSpacer() {
        return false;
    }

    /** The smallest length the widget can be given along the orientation. */
    default long getMinimumLength(final com.drarovan.base.geom.Orientation orientation) {
        return getLength(orientation);
    }

    /** The largest length the widget can use along the orientation. */
    default long getMaximumLength(final com.drarovan.base.geom.Orientation orientation) {
        return getLength(orientation);
    }

    /** The length the widget asks for along the orientation. */
    default long getPreferredLength(final com.drarovan.base.geom.Orientation orientation) {
        return getLength(orientation);
    }

    /** One of the widget's lengths along the orientation, chosen by the mode. */
    default long measure(final LengthMode mode, final com.drarovan.base.geom.Orientation orientation) {
        switch (mode) {
        case MINIMUM_LENGTH:
            return getMinimumLength(orientation);
        case MAXIMUM_LENGTH:
        case USEFUL_MAXIMUM_LENGTH:
            return getMaximumLength(orientation);
        default:
            return getPreferredLength(orientation);
        }
    }

    /** A mouse button went down at the point (relative to the widget); returns whether the widget took it. */
    default boolean mousePressed(final double x, final double y) {
        return false;
    }

    /** A mouse button went up at the point (relative to the widget); returns whether the widget took it. */
    default boolean mouseReleased(final double x, final double y) {
        return false;
    }

    /** Paints the widget; the graphics are translated to the widget's top left corner. */
    default void render(final com.drarovan.graphics.GraphicsContext graphics) {
    }
}
