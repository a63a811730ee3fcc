package unnamed;

/** The spec of a horizontal line at a value. */
public class LineSpec extends ComponentSpec {
}
