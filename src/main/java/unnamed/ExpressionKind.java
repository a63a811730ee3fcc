package unnamed;

/** MIDI channel expressions that automation can stand for. */
public enum ExpressionKind {
    CHANNEL_CONTROLLER, CHANNEL_PRESSURE, PITCH_BEND
}
