package unnamed;

/** The start of a drag of the pointer over a widget: where the pointer was pressed, in the window. */
public final class DragStartEvent {
    private final double x;
    private final double y;

    public DragStartEvent(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
