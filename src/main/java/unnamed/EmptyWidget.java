package unnamed;

/** A node that shows nothing, put where there is nothing to show (e.g. a parameter without a target). */
public class EmptyWidget extends BaseNode {
    protected EmptyWidget() {
    }

    public static EmptyWidget create() {
        return new EmptyWidget();
    }
}
