package unnamed;

/** A modulation source of a device (an LFO, an envelope ...) that moves the parameters routed to it. */
public interface Modulator {
}
