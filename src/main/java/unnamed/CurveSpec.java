package unnamed;

/**
 * The spec of a curve that bends its input: the shape of the bend, whether it is turned around, and the function that
 * gives its value (slot "function"), which the curve follows where it is a {@link LinkableFunction}.
 */
public class CurveSpec extends ComponentSpec {
    /** The shapes of a curve: bent once from 0 to 1, or bent from the middle out to both ends. */
    public enum CurveType {
        BEND,
        BEND_PLUS
    }

    private final CurveType curveType;
    private final boolean inverted;
    private final boolean symmetric;

    public CurveSpec(final CurveType curveType, final boolean inverted, final boolean symmetric) {
        this.curveType = curveType;
        this.inverted = inverted;
        this.symmetric = symmetric;
    }

    public CurveType getCurveType() {
        return curveType;
    }

    public boolean isInverted() {
        return inverted;
    }

    public boolean isSymmetric() {
        return symmetric;
    }

    public ObservableValue getValueFunction() {
        return get("function");
    }
}
