package unnamed;

/** The compact browser of templates as its own type and copy (and as a compact browser's). */
public interface TemplateSessionPanelBaseApi {
    CompactSearchSessionWidget compactSearchSessionWidgetType();

    CompactBrowser copyCompactBrowser();
}
