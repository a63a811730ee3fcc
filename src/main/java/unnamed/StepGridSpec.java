package unnamed;

/** A grid of equal steps in beats, which times are quantized to. */
public class StepGridSpec {
    private final double mStepSize;

    public StepGridSpec(double stepSize) {
        assert Assertions.check(stepSize > 0.0);
        mStepSize = stepSize;
    }

    public double getStepSize() {
        return mStepSize;
    }

    /** The time of the step nearest to the time. */
    public double snap(double time) {
        return BeatTimeUtil.roundTime(Math.round(time / mStepSize) * mStepSize);
    }
}
