package unnamed;

/** The compact browser of a browser tab: sections above the results and an overview of the chosen file. */
public interface CompactBrowserApi extends BrowserPanelApi {
    BrowserSession getRootGroup();

    BrowserItem getSelectedItem();
}
