package unnamed;

/** The scope view as its widget type describes it: its target and a copy of it. */
public interface DisplayScopeWidgetBaseApi {
    DisplayScopeTarget getTarget();

    DisplayScopeWidget copyWidget();
}
