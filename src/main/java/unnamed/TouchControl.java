package unnamed;

/**
 * A control that can be touched (e.g. a touch sensitive knob): it hears the touch begin and end, and counts the touch
 * that holds it on the document thread.
 */
public interface TouchControl {
    void onTouchBegin();

    void onTouchEnd();

    /** The touch (its instance number) that holds the control now; 0 while none does. */
    void setTouchCount(int touchCount);

    /**
     * Takes a touch's instance number, as setTouchCount does.
     */
    void clearTouchCount(int touchCount);
}
