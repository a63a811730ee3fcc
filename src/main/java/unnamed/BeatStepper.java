package unnamed;

/** Steps a time field up and down, a beat at a time. */
public class BeatStepper {
    private final double step;

    protected BeatStepper(double step) {
        this.step = step;
    }

    public static BeatStepper create() {
        return new BeatStepper(1.0);
    }

    /** The time moved by the steps (negative: down), onto the step grid. */
    public double step(double time, int steps) {
        return (Math.floor(time / step + 1e-9) + steps) * step;
    }
}
