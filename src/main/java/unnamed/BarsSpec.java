package unnamed;

/** The spec of a row of bars: their values, label, colour and scale. */
public class BarsSpec extends ComponentSpec {
}
