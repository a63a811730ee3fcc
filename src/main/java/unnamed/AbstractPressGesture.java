package unnamed;

import com.drarovan.base.geom.DoublePoint;

/**
 * Base implementation for gestures that start with a press on the widget.
 */
public abstract class AbstractPressGesture extends AbstractGesture
{
    protected DoublePoint pressPoint;
    /**
     * -1 means no pointer is tracked. Only the first pressing pointer starts a gesture; presses
     * from other pointers are ignored until reset().
     */
    private int pointerId = -1;

    /**
     * Creates the gesture.
     *
     * @param resolver Widget that the gesture is attached to
     */
    public AbstractPressGesture(Widget resolver)
    {
        super(resolver);
    }

    @Override
    public void onGesturePress(GesturePressEvent pressEvent)
    {
        if (pointerId == -1) {
            // A new gesture is starting
            gestureStarted = false;
            pressPoint = pressEvent.getPosition();
            pointerId = pressEvent.getPointerId();
        }
    }

    @Override
    public void onGestureMove(GestureMoveEvent pointerEvent)
    {
        assert Assert.check(!getWidget().isDisposed());

        // Start the gesture once the pointer moved far enough from the press point
        if (pointerEvent.getPointerId() == pointerId
                && acceptsMove(pointerEvent)
                && !gestureStarted
                && pointerEvent.getPosition().distanceTo(pressPoint) >= getHoldThreshold()) {
            // The !gestureStarted test makes startGesture run at most once per press. The
            // threshold here is 10 units, compared with >=.
            startGesture(pointerEvent, false);
        }
    }

    @Override
    public GestureResult onGestureTap(GestureTapEvent tapEvent)
    {
        if (!gestureStarted) {
            onTap(tapEvent);
        }
        // Reported as HAD_ACTION even when onTap was skipped because the gesture had already
        // started.
        return GestureResult.HAD_ACTION;
    }

    @Override
    public boolean isExclusive()
    {
        return false;
    }

    /**
     * Called when the widget is tapped.
     *
     * @param tapEvent Pointer event that triggered the tap operation. Not <code>null</code>
     */
    protected void onTap(GestureTapEvent tapEvent)
    {
    }

    @Override
    protected void onGestureFinished()
    {
    }

    @Override
    protected void reset()
    {
        super.reset();
        // Freeing the pointer lets the next press begin a new gesture. gestureStarted is cleared
        // on that press, not here.
        pointerId = -1;
    }

    public float getHoldThreshold()
    {
        return getWindow().toPixels(10L);
    }

    /**
     * Checks if move event is accepted if it's occurred on this gesture.
     *
     * @param event Move event which is examined
     * @return <code>true</code> if event is accepted. Otherwise returns <code>false</code>
     */
    protected boolean acceptsMove(GestureMoveEvent event)
    {
        return true;
    }

}
