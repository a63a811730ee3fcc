package unnamed;

/** The spec of an oscilloscope: the samples of its input, drawn as a trace. */
public class OscilloscopeSpec extends ComponentSpec {
}
