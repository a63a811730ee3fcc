package unnamed;

/**
 * A MIDI port a controller driver opened and closes when it stops.
 */
public interface ClosablePort {

    void close();
}
