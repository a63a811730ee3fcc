package unnamed;

/** A drag of the pointer over a widget: where the pointer is, how far it moved, what it carries and the keys held. */
public interface DragEvent {
    double getX();

    double getY();

    double getDeltaX();

    double getDeltaY();

    /** The content dragged. */
    ClipboardContent getContent();

    /** The modifier keys held during the drag. */
    ModifierKeys getModifierKeys();
}
