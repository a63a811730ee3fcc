package unnamed;

/** A button of the pointer was released. */
public interface PointerRelease {
}
