package unnamed;

/** What takes a hardware control's input while the program grabs it (e.g. a touch on the control on screen). */
public interface HardwareHandle extends ActionTarget {
    /** Whether the handle stands for a touch of the control rather than its move. */
    boolean isTouch();

    /** Moves what the control moves to the value (0..1); on the document thread. */
    void adjust(double normalizedValue);
}
