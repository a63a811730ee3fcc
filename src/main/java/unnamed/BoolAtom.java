package unnamed;

public class BoolAtom extends ParameterAtom {
    private boolean mValue;

    public BoolAtom(String id, boolean value) {
        super(id);
        mValue = value;
    }

    public boolean value() {
        return mValue;
    }

    public void setValue(boolean value) {
        mValue = value;
    }
}
