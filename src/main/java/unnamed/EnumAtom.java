/*
 * Holds an index into an EnumDefinition2, starting at the definition's default index.
 */
package unnamed;

public class EnumAtom extends ParameterAtom {
    private final EnumDefinition2 mDefinition;
    private int mValue;

    public EnumAtom(String id, EnumDefinition2 definition) {
        super(id);
        mDefinition = definition;
        mValue = definition.defaultIndex();
    }

    public int value() {
        return mValue;
    }

    public void setValue(int value) {
        // Checked only when assertions are on; valid indexes run from 0 to count()-1, for example
        // 0 to 2 for three values.
        assert AssertUtil.check(value >= 0 && value < mDefinition.count());
        mValue = value;
    }

    public EnumDefinition2 definition() {
        return mDefinition;
    }
}
