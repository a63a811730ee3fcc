package unnamed;

/** A curve of one note expression (amplitude, panning, transpose, timbre, formant, pressure). */
public class ExpressionLaneSource extends AutomationCurve {
    private final String mExpressionName;

    public ExpressionLaneSource(String expressionName, InterpolationKind kind) {
        super(kind);
        mExpressionName = expressionName;
    }

    public String expressionName() {
        return mExpressionName;
    }
}
