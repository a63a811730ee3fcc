package unnamed;

/** The amplitude curve of a note. */
public class GainExpression extends NoteExpression {
    public GainExpression(ExpressionLaneSource lane) {
        super(lane);
    }
}
