package unnamed;

/** The press that begins a gesture, by one pointer: the mouse is pointer 0. */
public interface GesturePressEvent extends PointerPressEvent {
    /** The pointer that was pressed. */
    default int getPointerId() {
        return 0;
    }
}
