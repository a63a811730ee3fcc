package unnamed;

/** The scope view: it follows the activity of its model. */
public interface DisplayScopeWidgetApi extends DisplayScopeWidgetBaseApi {
    void onStateChanged(ActivityState state);
}
