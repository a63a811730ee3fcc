package unnamed;

/** The timbre curve of a note. */
public class TimbreExpression extends NoteExpression {
    public TimbreExpression(ExpressionLaneSource lane) {
        super(lane);
    }
}
