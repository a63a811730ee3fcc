/*
 * Wraps a note's expression lanes and gives each of five named curves (amplitude, panning,
 * transpose, timbre and pressure) as its own typed expression object. A new object is built on
 * every call.
 */
package unnamed;

/** The expression curves of a note, each one null while the note has none of it. */
public class NoteDataExpressions {
    private final ExpressionLanes mLanes;

    public NoteDataExpressions(ExpressionLanes lanes) {
        mLanes = lanes;
    }

    private ExpressionLaneSource lane(String name) {
        // Passing false looks the lane up without creating it. A getter therefore yields null for
        // a curve the note lacks instead of adding an empty lane.
        return mLanes.getOrCreate(name, false);
    }

    public GainExpression getGain() {
        final ExpressionLaneSource lane = lane("amplitude");
        return lane != null ? new GainExpression(lane) : null;
    }

    public PanExpression getPan() {
        final ExpressionLaneSource lane = lane("panning");
        return lane != null ? new PanExpression(lane) : null;
    }

    public TransposeExpression getTranspose() {
        final ExpressionLaneSource lane = lane("transpose");
        return lane != null ? new TransposeExpression(lane) : null;
    }

    public TimbreExpression getTimbre() {
        final ExpressionLaneSource lane = lane("timbre");
        return lane != null ? new TimbreExpression(lane) : null;
    }

    public PressureExpression getPressure() {
        final ExpressionLaneSource lane = lane("pressure");
        return lane != null ? new PressureExpression(lane) : null;
    }
}
