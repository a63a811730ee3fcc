package unnamed;

/**
 * Handles the input of one hardware input source of the program, e.g. a controller's MIDI input port.
 */
public interface InputHandler {

    int getHardwareInputSourceId();
}
