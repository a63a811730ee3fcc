package unnamed;

/**
 * Something a widget does with the pointer, such as dragging its content away. It is attached to the widget and to
 * the window that shows it, and takes the window's pointer events: a press inside the widget, the moves after that
 * press while it wants them and no drag is going on, and the release, after which it is reset.
 */
public abstract class WidgetBehavior {
    private Widget widget;
    private WidgetWindow window;
    private boolean pressed;

    protected WidgetBehavior() {
    }

    /** A behaviour of the widget; it takes events once it is attached to a window. */
    protected WidgetBehavior(final Widget widget) {
        this.widget = widget;
    }

    /** Attaches the behaviour to the widget shown in the window. */
    public void attach(final Widget widget, final WidgetWindow window) {
        this.widget = widget;
        this.window = window;
        reset();
    }

    public Widget getWidget() {
        return widget;
    }

    public WidgetWindow getWindow() {
        return window;
    }

    /** Forgets the press: the pointer was released. */
    protected void reset() {
        pressed = false;
    }

    /** The pointer was pressed inside the widget. */
    public void onPointerPress(final PointerPressEvent pressEvent) {
    }

    /** The pointer moved after a press inside the widget (only when the behaviour wants moves). */
    public void onPointerMove(final PointerMoveEvent pointerEvent) {
    }

    /** The pointer was released after a press inside the widget; the behaviour is reset after this. */
    public void onPointerRelease(final MouseButtonReleasedEvent releaseEvent) {
    }

    /** Whether the behaviour takes the moves of the pointer after a press. */
    public boolean wantsPointerMoves() {
        return false;
    }

    /** What a press at the point does, as a status text shows it; null when it does nothing. */
    public String getDescription(final double x, final double y, final ModifierKeys modifiers) {
        return null;
    }

    /** Hands an event of the window to the behaviour; a handler of the window's events calls it for each one. */
    public void handleEvent(final ProcessingTask event) {
        if (widget == null || widget.isDisposed()) {
            return;
        }
        if (event instanceof MouseButtonPressedEvent) {
            final MouseButtonPressedEvent press = (MouseButtonPressedEvent) event;
            if (widget.containsPoint(press.getX() - widget.getX(), press.getY() - widget.getY())) {
                pressed = true;
                onPointerPress(press);
            }
        } else if (event instanceof MouseMovedEvent) {
            if (pressed && wantsPointerMoves() && (window == null || !window.isDragging())) {
                onPointerMove((MouseMovedEvent) event);
            }
        } else if (event instanceof MouseButtonReleasedEvent && pressed) {
            onPointerRelease((MouseButtonReleasedEvent) event);
            reset();
        }
    }
}
