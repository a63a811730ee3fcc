package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/**
 * The base of the splitter browser: a column browser over a document session whose columns are collapsible by
 * section, as the sub class says.
 */
public abstract class SplitterBrowserPanelBase extends AbstractColumnBrowser implements SplitterBrowserPanelApi {
   protected SplitterBrowserPanelBase() {
   }

   protected final void initSplitterBrowser(Document owner, DocumentSession session, BrowserSession browserSession) {
      assert Assertions.require(session != null);

      super.buildLayout(owner, session, browserSession);
   }

   protected final void finishSplitterInit() {
   }

   /** Whether a section of the session can be collapsed in the browser; every one can unless a sub class says not. */
   protected boolean isCollapsible(Section section) {
      return true;
   }

   @Override
   protected boolean isCollapsible(ColumnData column) {
      return this.isCollapsible((Section) column);
   }
}
