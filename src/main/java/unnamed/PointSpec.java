package unnamed;

/** The spec of a point with a range, which the user may move where the spec is editable. */
public class PointSpec extends ComponentSpec {
}
