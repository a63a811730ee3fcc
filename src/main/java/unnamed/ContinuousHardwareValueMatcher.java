package unnamed;

/** Matches the MIDI messages that carry the value of a continuous hardware control (a knob or a slider). */
public class ContinuousHardwareValueMatcher {
}
