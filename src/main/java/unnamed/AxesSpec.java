package unnamed;

/** The spec of the axes drawn behind a device's display. */
public class AxesSpec extends ComponentSpec {
}
