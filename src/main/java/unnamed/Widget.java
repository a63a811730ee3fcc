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

    /** Whether the widget was disposed; widgets that keep that state override. */
    default boolean isDisposed() {
        return false;
    }

    /** Asks for the widget to be painted again. */
    void refresh();

    /** The mapper of modifier keys of the widget's window, which also holds the window's status text. */
    ModifierMapper getModifierMapper();

    /** The context of the program the widget is part of (its focus system, theme, folders). */
    default com.drarovan.flt.app.AppContext getContext() {
        return com.drarovan.flt.app.AppContext.getInstance();
    }

    /** A value stored on the widget under the key (its controller mapping ...), or null. */
    default Object getProperty(final Object key) {
        final java.util.Map<Object, Object> properties = WidgetProperties.PROPERTIES.get(this);
        return properties == null ? null : properties.get(key);
    }

    /** Stores a value on the widget under the key; null removes it. */
    default void setProperty(final Object key, final Object value) {
        synchronized (WidgetProperties.PROPERTIES) {
            java.util.Map<Object, Object> properties = WidgetProperties.PROPERTIES.get(this);
            if (properties == null) {
                properties = new java.util.HashMap<>();
                WidgetProperties.PROPERTIES.put(this, properties);
            }
            if (value == null) {
                properties.remove(key);
            } else {
                properties.put(key, value);
            }
        }
    }

    /** Whether the widget is in use: made and not disposed. */
    default boolean isActive() {
        return !isDisposed();
    }

    /** The document the widget shows: its parent's, null for a widget placed in nothing. */
    default Document getDocument() {
        final Widget parent = getParent();
        return parent != null ? parent.getDocument() : null;
    }

    /** The widget this one is placed in, or null. */
    default Widget getParent() {
        return null;
    }

    /** Whether the widget is placed in a tree of widgets. */
    default boolean isAttached() {
        return getParent() != null;
    }

    /** Whether the widget lies (at any depth) inside the other one. */
    default boolean isDescendantOf(final Widget ancestor) {
        for (Widget parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The widget after this one in its parent, or the parent where this is the last one (focus order). */
    default Widget nextSibling() {
        final Widget parent = getParent();
        if (parent instanceof BaseNode) {
            final java.util.List<Widget> children = ((BaseNode) parent).getChildren();
            final int index = children.indexOf(this);
            if (index >= 0 && index + 1 < children.size()) {
                return children.get(index + 1);
            }
        }
        return parent;
    }

    /** Whether the widget is placed directly in a focus panel (a widget that hands the focus on), or in nothing. */
    default boolean isTopLevel() {
        return getParent() == null || getParent() instanceof FocusDelegate;
    }

    /** Whether the widget is shown disabled (takes no input); widgets that can be disabled override. */
    default boolean isDisabled() {
        return false;
    }

    /** Whether the widget can take the keyboard focus. */
    default boolean isFocusable() {
        return this instanceof FocusSelection && isVisible();
    }

    /** Whether the focus may move to the widget now. */
    default boolean isFocusCandidate() {
        return isFocusable();
    }

    /** Whether the widget takes the key event. */
    default boolean accepts(final FocusQuery request) {
        return false;
    }

    /** Whether the widget offers focus candidates for a key no focused widget took. */
    default boolean hasFocusCandidates() {
        return isFocusCandidate();
    }

    /** Adds the widgets the key may go to. */
    default void collectFocusCandidates(final java.util.List candidates) {
        if (isFocusCandidate()) {
            candidates.add(this);
        }
    }

    /** The widget for a candidate the focus strategy chose. */
    default Widget resolveCandidate(final Object candidate) {
        return (Widget) candidate;
    }

    /** Shows how the widget stands to the focus; widgets that show it override. */
    default void applyState(final FocusState state) {
    }

    /** The child of the widget that a key binding is bound to, or null. */
    default FocusChild childFor(final BindingKey key) {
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

    /** Sets what the widget's parent layout reads to size it (a {@link Spacer}, {@link Margins} ...); widgets that are not laid out ignore it. */
    default void setLayoutData(final Object data) {
    }

    /** Where the widget sits across the room its container gives it, as {@link #setHorizontalAlignment}. */
    default void setAlignmentX(final float alignment) {
        setHorizontalAlignment(alignment);
    }

    /** Where the widget sits down the room its container gives it (0 top, 1 bottom); widgets placed only across ignore it. */
    default void setAlignmentY(final float alignment) {
    }

    /** Sets the width the widget asks for; widgets of a fixed size ignore it. */
    default void setWidth(final SizeSpec width) {
    }

    /** Sets the height the widget asks for; widgets of a fixed size ignore it. */
    default void setHeight(final SizeSpec height) {
    }

    /** The widget's visibility as a property: bound to a value, the widget shows while the value is true. */
    default com.drarovan.ramona.core.Property getOverlay() {
        return source -> {
            throw new UnsupportedOperationException(getClass().getName() + " cannot be hidden");
        };
    }

    /** Sets the widget the focus moves to after this one (the Tab order); widgets that take no focus ignore it. */
    default void setNext(final Widget next) {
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

    /**
     * A key of the window went to the widget (a pressed key as a {@link FocusRequest}, a released one as a
     * {@link FocusQuery}); returns whether the widget took it.
     */
    default boolean handleKey(final FocusQuery event) {
        return false;
    }

    /** Paints the widget; the graphics are translated to the widget's top left corner. */
    default void render(final com.drarovan.graphics.GraphicsContext graphics) {
    }
}
