package unnamed;

/** A button of the pointer was pressed. */
public interface PointerPress {
}
