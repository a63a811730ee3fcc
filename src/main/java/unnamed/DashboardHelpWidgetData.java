package unnamed;

/** The help panel of the dashboard: a panel whose content the dashboard sets. */
public class DashboardHelpWidgetData extends Panel implements ComponentModel {

    public DashboardHelpWidgetData() {
    }
}
