package unnamed;

/** What is saved of a control that moves a target: the target's value, whether it has one, its name and texts. */
public class StateData extends StateBase {
    private final DoubleHolder valueState = new DoubleHolder(0.0);
    private final BooleanHolder boolState = new BooleanHolder(false);
    private final StringValueHolder stringState = new StringValueHolder("");
    private final StringValueHolder displayedTextState = new StringValueHolder("");
    private final DoubleHolder modulatedValueState = new DoubleHolder(0.0);

    public DoubleHolder getValueState() {
        return valueState;
    }

    public BooleanHolder getBoolState() {
        return boolState;
    }

    public StringValueHolder getStringState() {
        return stringState;
    }

    public StringValueHolder getDisplayedTextState() {
        return displayedTextState;
    }

    public DoubleHolder getModulatedValueState() {
        return modulatedValueState;
    }
}
