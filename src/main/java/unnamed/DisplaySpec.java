package unnamed;

/** The spec of a display: its content, grid, background and the thickness of its line. */
public class DisplaySpec extends ComponentSpec {
}
