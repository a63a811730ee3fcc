package unnamed;

import java.util.Objects;

/**
 * An event or value port of a device, going in or out, with the name of the type it carries (as the engine names it)
 * and the label it is shown with.
 */
public class ValuePort implements Port {
    private final boolean mInput;
    private final String mTypeName;
    private final String mLabel;
    private final String mName;
    private final ValueKind mKind;

    protected ValuePort(boolean input, String typeName, String label, String name, ValueKind kind) {
        mInput = input;
        mTypeName = typeName;
        mLabel = label;
        mName = name;
        mKind = kind;
    }

    /** A port that carries a value when {@code value} is set, else events. */
    public static ValuePort create(boolean input, String typeName, String label, String name, boolean value) {
        return new ValuePort(input, typeName, label, name, value ? ValueKind.VALUE : ValueKind.EVENT);
    }

    @Override
    public String getName() {
        return mName;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getTypeName() {
        return mTypeName;
    }

    @Override
    public ValueKind getKind() {
        return mKind;
    }

    @Override
    public boolean isInput() {
        return mInput;
    }

    @Override
    public boolean isOutput() {
        return !mInput;
    }

    @Override
    public boolean isSameAs(Port other) {
        return other instanceof ValuePort && Objects.equals(mName, other.getName()) && mInput == other.isInput()
            && mKind == other.getKind() && Objects.equals(mTypeName, ((ValuePort) other).mTypeName);
    }

    @Override
    public String toString() {
        return (mInput ? "in " : "out ") + mName + " (" + mKind + " " + mTypeName + ")";
    }
}
