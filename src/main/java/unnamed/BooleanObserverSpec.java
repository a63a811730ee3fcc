package unnamed;

/** The spec of a lamp that shows a boolean value. */
public class BooleanObserverSpec extends ComponentSpec {
}
