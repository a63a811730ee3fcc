package unnamed;

/**
 * A gesture of a pointer on a widget, made for one press: the press, the moves after it and the release. A gesture
 * starts on a move ({@link #startGesture}) and finishes on the release; a release before it started is a tap. The
 * window's mouse events reach it as the events of pointer 0.
 */
public abstract class AbstractGesture extends WidgetBehavior {
    /** Whether the gesture started since the press. */
    protected boolean gestureStarted;

    protected AbstractGesture(final Widget widget) {
        super(widget);
    }

    /** A pointer was pressed on the widget. */
    public abstract void onGesturePress(GesturePressEvent pressEvent);

    /** A pressed pointer moved. */
    public abstract void onGestureMove(GestureMoveEvent moveEvent);

    /** A pressed pointer was released; the gesture tells whether it acted on it. */
    public abstract GestureResult onGestureTap(GestureTapEvent tapEvent);

    /** Whether the gesture, once started, keeps the pointer to itself. */
    public abstract boolean isExclusive();

    /** The gesture that started ended with the release of the pointer. */
    protected abstract void onGestureFinished();

    /** Starts the gesture at the move; held tells whether the pointer was held (rather than moved) to start it. */
    protected void startGesture(final GestureMoveEvent event, final boolean held) {
        // Set before the hook, so onGestureStart already sees the gesture as started.
        gestureStarted = true;
        onGestureStart(event, held);
    }

    /** Called when the gesture starts. */
    protected void onGestureStart(final GestureMoveEvent event, final boolean held) {
    }

    @Override
    public boolean wantsPointerMoves() {
        // Moves are needed even before a start, since a move is what starts the gesture.
        return true;
    }

    @Override
    public void onPointerPress(final PointerPressEvent pressEvent) {
        // Presses of other kinds are ignored and never reach onGesturePress.
        if (pressEvent instanceof GesturePressEvent) {
            onGesturePress((GesturePressEvent) pressEvent);
        }
    }

    @Override
    public void onPointerMove(final PointerMoveEvent pointerEvent) {
        if (pointerEvent instanceof GestureMoveEvent) {
            onGestureMove((GestureMoveEvent) pointerEvent);
        }
    }

    @Override
    public void onPointerRelease(final MouseButtonReleasedEvent releaseEvent) {
        if (gestureStarted) {
            // Cleared before onGestureFinished, so the next press begins unstarted even if the
            // hook throws.
            gestureStarted = false;
            onGestureFinished();
        } else {
            // A release with no started gesture counts as a tap; the returned GestureResult is not
            // used here.
            onGestureTap(releaseEvent);
        }
    }
}
