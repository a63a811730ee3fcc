package unnamed;

/** The size of a widget's content with its padding: a button or tab that is as large as what it shows. */
public class PaddingStyle extends SizeSpec {
    protected PaddingStyle() {
        super(-1);
    }

    public static PaddingStyle create() {
        return new PaddingStyle();
    }
}
