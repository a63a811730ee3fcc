package unnamed;

/** The live state of a control that moves a target: whether it has one, the target's value and modulated value. */
public class TargetDataState extends DataStateBase {
    private boolean flag;
    private double targetValue;
    private double modulatedValue;

    /** Whether the control has a target value. */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(final boolean flag) {
        this.flag = flag;
    }

    public double getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(final double targetValue) {
        this.targetValue = targetValue;
    }

    public double getModulatedValue() {
        return modulatedValue;
    }

    public void setModulatedValue(final double modulatedValue) {
        this.modulatedValue = modulatedValue;
    }
}
