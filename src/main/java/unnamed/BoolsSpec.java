package unnamed;

/** The spec of a row of boolean values, each shown as a box lit while it is true. */
public class BoolsSpec extends ComponentSpec {
}
