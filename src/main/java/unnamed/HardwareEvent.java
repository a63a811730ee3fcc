package unnamed;

/** An input that a hardware control sends (a MIDI message, a touch, ...), handed to the matcher of its slot. */
public interface HardwareEvent {
}
