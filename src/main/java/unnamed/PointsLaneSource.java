package unnamed;

/** An automation lane of a track, driving one parameter. */
public class PointsLaneSource implements AutomationPointsSource, AutomationLaneSource {
    private final ParameterTarget mTarget;
    private final AutomationLaneCurve mCurve;

    public PointsLaneSource(ParameterTarget target) {
        mTarget = target;
        mCurve = new AutomationLaneCurve(target.valueKind());
    }

    public ParameterTarget target() {
        return mTarget;
    }

    @Override
    public ParameterAtom parameterAtom() {
        return mTarget.atom();
    }

    @Override
    public AutomationCurve curve() {
        return mCurve;
    }

    public PointsLaneSource getAutomation() {
        return this;
    }

    public AutomationLaneCurve getCurve() {
        return mCurve;
    }

    @Override
    public PointSeries getPoints() {
        return new PointSeries(mCurve);
    }
}
