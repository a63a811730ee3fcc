package unnamed;

/** The column browser whose last columns sit in a second splitter (the samples tab's browser). */
public interface SplitterBrowserPanelApi {
   /**
    * The kind of tab whose collection this browser shows.
    */
   BrowserTabKind getCollectionKind();
}
