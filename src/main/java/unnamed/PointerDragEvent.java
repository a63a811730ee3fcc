package unnamed;

/** A move of the pointer while it drags over a widget: where it is and how far it moved since the last move. */
public final class PointerDragEvent implements DragEvent {
    private final double x;
    private final double y;
    private final double deltaX;
    private final double deltaY;
    private final ModifierKeys modifierKeys;

    public PointerDragEvent(final double x, final double y, final double deltaX, final double deltaY,
            final ModifierKeys modifierKeys) {
        this.x = x;
        this.y = y;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.modifierKeys = modifierKeys;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double getDeltaX() {
        return deltaX;
    }

    @Override
    public double getDeltaY() {
        return deltaY;
    }

    /** A drag of the pointer carries no content. */
    @Override
    public ClipboardContent getContent() {
        return null;
    }

    @Override
    public ModifierKeys getModifierKeys() {
        return modifierKeys;
    }
}
