/*
 * A point in time at which an enum parameter takes the value at the given index of its definition.
 */
package unnamed;

public class EnumPointSource extends SourcePoint {
    private final EnumDefinition2 mDefinition;
    private final int mIndex;

    public EnumPointSource(double time, EnumDefinition2 definition, int index) {
        super(time);
        mDefinition = definition;
        mIndex = index;
    }

    public EnumDefinition2 definition() {
        return mDefinition;
    }

    public int index() {
        return mIndex;
    }
}
