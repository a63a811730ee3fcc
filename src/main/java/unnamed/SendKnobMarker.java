package unnamed;

/** Marks a theme setting that styles the send knobs of the mixer. */
public interface SendKnobMarker {
}
