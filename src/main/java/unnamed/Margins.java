package unnamed;

/** The room left free on each side of a widget, as its padding or its layout data. */
public class Margins extends Spacing {
    /** No room on any side. */
    public static Margins zero() {
        return new Margins();
    }
}
