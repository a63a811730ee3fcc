package unnamed;

/** A node of the widget tree that holds child widgets. */
public class Container extends BaseNode {
    protected Container() {
    }
}
