package unnamed;

/** The column browser of the project templates (normal, demo or tutorial ones) of a browser tab. */
public interface TemplateBrowserPanelApi {
    BrowserTabKind getCollectionKind();
}
