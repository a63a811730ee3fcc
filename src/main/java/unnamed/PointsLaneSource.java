package unnamed;

/** An automation lane of a track, driving one parameter. */
public class PointsLaneSource implements AutomationPointsSource, AutomationLaneSource {
    private final ParameterTarget mTarget;
    private final AutomationLaneCurve mCurve;
    private ItemAction mItemAction;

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

    /** The action on the lane's points, enabled while the lane has points to act on; null when there is none. */
    public ItemAction getItemAction() {
        return mItemAction;
    }

    public void setItemAction(ItemAction action) {
        mItemAction = action;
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
