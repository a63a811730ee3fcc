package unnamed;

import com.drarovan.windowing_system.DragOutcome;
import com.drarovan.windowing_system.DragOutcomes;

/**
 * Base of the behaviours that change something by dragging the pointer over a widget. A press decides what a drag
 * from there does ({@link #getDragOutcome}); the first move with the button held starts the drag, each move after it
 * is told with how far the pointer moved (a drag that is not continuous is told once, at the release, with the whole
 * distance) and the release ends it.
 */
public abstract class DragControllerBase extends WidgetBehavior {
    private DragOutcome outcome = DragOutcomes.NONE;
    private boolean dragging;
    private double startX;
    private double startY;
    private double lastX;
    private double lastY;

    protected DragControllerBase() {
    }

    /** What a drag from the point does; nothing by default. */
    public DragOutcome getDragOutcome(final double startX, final double startY, final WindowZone windowZone) {
        return DragOutcomes.NONE;
    }

    /** What a drag would do from where the pointer hovers, as the cursor shows it. */
    public DragOutcome getHoverOutcome(final double x, final double y, final WindowZone windowZone) {
        return DragOutcomes.NONE;
    }

    /** Whether the widget can be dragged at all. */
    protected boolean allowsDrag() {
        return false;
    }

    /** Whether dragging is enabled now. */
    protected boolean isDragEnabled() {
        return true;
    }

    /** Whether each move of the drag is told, rather than one move at the release. */
    public boolean isContinuous() {
        return false;
    }

    /** Whether the values the drag sets snap to their steps. */
    protected boolean isSnapEnabled() {
        return false;
    }

    /** The coordinate of the event the drag is measured from. */
    protected double getStartCoordinate(final DragEvent dragEvent) {
        return dragEvent.getX();
    }

    /** The coordinate of the event the drag is measured to. */
    protected double getEndCoordinate(final DragEvent dragEvent) {
        return dragEvent.getX();
    }

    /** Whether a drag is going on. */
    public boolean isDragging() {
        return dragging;
    }

    public void onDragStart(final DragStartEvent dragStartEvent) {
    }

    public void onDragMove(final DragEvent dragEvent) {
    }

    protected void onDragEnd() {
    }

    @Override
    public boolean wantsPointerMoves() {
        return true;
    }

    @Override
    public void onPointerPress(final PointerPressEvent pressEvent) {
        final WindowZone zone = pressEvent instanceof PointerEvent ? ((PointerEvent) pressEvent).getZone() : WindowZone.CLIENT;
        startX = lastX = pressEvent.getX();
        startY = lastY = pressEvent.getY();
        outcome = isDragEnabled() && allowsDrag() ? getDragOutcome(startX, startY, zone) : DragOutcomes.NONE;
    }

    @Override
    public void onPointerMove(final PointerMoveEvent pointerEvent) {
        if (outcome == DragOutcomes.NONE || !pointerEvent.getButtonState().isPressed()) {
            return;
        }
        if (!dragging) {
            dragging = true;
            onDragStart(new DragStartEvent(startX, startY));
        }
        if (isContinuous()) {
            onDragMove(new PointerDragEvent(pointerEvent.getX(), pointerEvent.getY(), pointerEvent.getX() - lastX,
                    pointerEvent.getY() - lastY, modifiers(pointerEvent)));
        }
        lastX = pointerEvent.getX();
        lastY = pointerEvent.getY();
    }

    @Override
    public void onPointerRelease(final MouseButtonReleasedEvent releaseEvent) {
        if (dragging) {
            if (!isContinuous()) {
                onDragMove(new PointerDragEvent(lastX, lastY, lastX - startX, lastY - startY, modifiers(releaseEvent)));
            }
            dragging = false;
            onDragEnd();
        }
        outcome = DragOutcomes.NONE;
    }

    private static ModifierKeys modifiers(final Object event) {
        return event instanceof PointerEvent ? ModifierKeys.fromMask(((PointerEvent) event).getModifiers()) : ModifierKeys.NONE;
    }
}
