/*
 * A point at a time that carries a fixed boolean value.
 */
package unnamed;

public class BoolPointSource extends SourcePoint {
    private final boolean mValue;

    public BoolPointSource(double time, boolean value) {
        super(time);
        mValue = value;
    }

    public boolean value() {
        return mValue;
    }
}
