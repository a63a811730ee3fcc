package unnamed;

/**
 * Different kinds of pointer input systems the system supports.
 */
public enum PointerType3 {
    /** A normal mouse-like input device. */
    MOUSE,
    /** A normal graphic tablet-esque input device. */
    PEN,
    /** A normal touch-interface. */
    TOUCH
}
