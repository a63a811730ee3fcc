package unnamed;

/** The spec of a view of pitches (note numbers 0 to 127). */
public class PitchesSpec extends ComponentSpec {
}
