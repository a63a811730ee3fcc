package unnamed;

/** The panning curve of a note. */
public class PanExpression extends NoteExpression {
    public PanExpression(ExpressionLaneSource lane) {
        super(lane);
    }
}
