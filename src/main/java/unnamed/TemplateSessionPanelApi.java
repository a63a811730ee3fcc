package unnamed;

/** The compact browser of the project templates (normal, demo or tutorial ones) of a browser tab. */
public interface TemplateSessionPanelApi {
    BrowserTabKind getCollectionKind();
}
