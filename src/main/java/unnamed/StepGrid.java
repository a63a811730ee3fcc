package unnamed;

/** The grid of a step sequencer: one step per cell. */
public class StepGrid extends StepGridSpec {
    public StepGrid(double stepSize) {
        super(stepSize);
    }
}
