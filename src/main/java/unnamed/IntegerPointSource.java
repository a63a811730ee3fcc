/*
 * A source point at a time that also carries a fixed whole-number value.
 */
package unnamed;

public class IntegerPointSource extends SourcePoint {
    private final int mValue;

    public IntegerPointSource(double time, int value) {
        super(time);
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
