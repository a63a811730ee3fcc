package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One expression curve of a note: its points in time order, with values in the expression's own range. */
public class NoteExpression {
    private final ExpressionLaneSource mLane;

    public NoteExpression(ExpressionLaneSource lane) {
        mLane = lane;
    }

    public int getPointCount() {
        return mLane.points().size();
    }

    public List getPoints() {
        final List points = new ArrayList<ExpressionPoint>();
        for (final SourcePoint point : mLane.points()) {
            points.add(new ExpressionPoint(point, mLane.valueKind() instanceof ValueRangeSource
                ? (ValueRangeSource) mLane.valueKind() : ValueRangeSource.create(0.0, 1.0, 0.0)));
        }
        return points;
    }
}
