package unnamed;

/** An automation lane held by a clip. */
public class AutomationLane extends PointsLaneSource {
    public AutomationLane(ParameterTarget target) {
        super(target);
    }
}
