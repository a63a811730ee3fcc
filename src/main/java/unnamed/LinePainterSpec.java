package unnamed;

/** The spec of a line drawn through a row of values, filled below it. */
public class LinePainterSpec extends ComponentSpec {
}
