package unnamed;

/**
 * Takes the input of a user interface element while it is held, e.g. while a controller script's input is recorded.
 */
public interface InputGrabber {
}
