package unnamed;

/** A move of one pointer during a gesture: the mouse is pointer 0. */
public interface GestureMoveEvent extends PointerMoveEvent {
    /** The pointer that moved. */
    default int getPointerId() {
        return 0;
    }
}
