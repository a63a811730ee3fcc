package unnamed;

/** The pressure curve of a note. */
public class PressureExpression extends NoteExpression {
    public PressureExpression(ExpressionLaneSource lane) {
        super(lane);
    }
}
