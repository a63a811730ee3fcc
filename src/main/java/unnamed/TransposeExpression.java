package unnamed;

/** The transpose curve of a note. */
public class TransposeExpression extends NoteExpression {
    public TransposeExpression(ExpressionLaneSource lane) {
        super(lane);
    }
}
