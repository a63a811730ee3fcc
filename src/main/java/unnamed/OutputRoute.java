package unnamed;

/** Where a track's output goes; no target means its folder's master. */
public class OutputRoute {
    private RouteTarget mTarget;

    public RouteTarget target() {
        return mTarget;
    }

    public void setTarget(RouteTarget target) {
        mTarget = target;
    }

    public RouteTarget getTarget() {
        return mTarget;
    }
}
