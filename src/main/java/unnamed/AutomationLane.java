package unnamed;

/** An automation lane held by a clip. */
public class AutomationLane extends PointsLaneSource {
    public AutomationLane(ParameterTarget target) {
        super(target);
    }

    public static AutomationLane create(ParameterTarget target, TimeBase timeBase) {
        return new AutomationLane(target);
    }

    private double mEnd;

    /** The stretch of the clip's content the lane covers. */
    public RangeSource getRange() {
        return new RangeSource(() -> 0.0, (start) -> { }, () -> mEnd, (end) -> mEnd = end);
    }
}
