package unnamed;

/**
 * Takes the input of a user interface element while it is held, e.g. while a controller script's input is recorded.
 */
public interface InputGrabber {
    /** Takes the input of the target (e.g. a touched hardware control) from now on. */
    void grab(ActionTarget target);
}
