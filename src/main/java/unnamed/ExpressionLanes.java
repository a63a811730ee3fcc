package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The lanes of curves of a note, an audio event or a clip, in the order they were made. */
public class ExpressionLanes {
    private final List mLanes = new ArrayList();

    public List lanes() {
        return mLanes;
    }

    public void add(Object lane) {
        mLanes.add(lane);
    }

    /** The lane of the named note expression, made when missing if {@code create} is set. */
    public ExpressionLaneSource getOrCreate(String expressionName, boolean create) {
        for (final Object lane : mLanes) {
            if (lane instanceof ExpressionLaneSource
                && ((ExpressionLaneSource) lane).expressionName().equals(expressionName)) {
                return (ExpressionLaneSource) lane;
            }
        }
        if (!create) {
            return null;
        }
        final ExpressionLaneSource lane = new ExpressionLaneSource(expressionName, rangeOf(expressionName));
        mLanes.add(lane);
        return lane;
    }

    private static ValueRangeSource rangeOf(String expressionName) {
        switch (expressionName) {
            case "transpose":
            case "formant":
                return ValueRangeSource.create(-24.0, 24.0, 0.0, ParameterUnit.PITCH_RELATIVE, ParameterUnit.SEMITONES);
            case "panning":
            case "timbre":
                return ValueRangeSource.create(-1.0, 1.0, 0.0);
            default:
                return ValueRangeSource.create(0.0, 1.0, 0.0);
        }
    }

    /** The automation lane of the parameter, or null. */
    public AutomationLaneSource findLane(ParameterTarget target, AutomationMode mode) {
        for (final Object lane : mLanes) {
            if (lane instanceof PointsLaneSource && ((PointsLaneSource) lane).target().atom() == target.atom()) {
                return (AutomationLaneSource) lane;
            }
        }
        return null;
    }

    public void addLane(Object lane) {
        add(lane);
    }

    public AutomationLaneSource findLane(ParameterAtom atom, AutomationMode mode) {
        return findLane(ParameterTarget.wrap(atom), mode);
    }
}
