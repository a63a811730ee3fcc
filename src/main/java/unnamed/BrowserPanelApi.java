package unnamed;

/** A browser panel: it shows the widget of its session (the results with their insert action). */
public interface BrowserPanelApi {
    void showSessionWidget();
}
