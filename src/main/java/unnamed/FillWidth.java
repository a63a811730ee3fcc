package unnamed;

/**
 * A width that takes the room its row leaves: measured as its content, then given what the row has left (the
 * layout's weight decides the share).
 */
public class FillWidth extends SizeSpec {
    protected FillWidth() {
        super(-1);
    }

    public static FillWidth create() {
        return new FillWidth();
    }
}
