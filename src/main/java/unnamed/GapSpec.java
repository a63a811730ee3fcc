package unnamed;

/** The spec of empty room between the components of a device. */
public class GapSpec extends ComponentSpec {
}
