package unnamed;

/** The column browser of templates as its own type and copy (and as a column browser's). */
public interface TemplateBrowserPanelBaseApi {
    ColumnBasedSearchSessionWidget columnBasedSearchSessionWidgetType();

    AbstractColumnBrowser copyAbstractColumnBrowser();
}
