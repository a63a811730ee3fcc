package unnamed;

/**
 * How a sample zone plays its loop: not at all, forwards, or back and forth.
 */
public enum Envelope {
    OFF,
    LOOP,
    PING_PONG
}
