/*
 * Splitter-based browser panel for the SAMPLES collection kind, built through create, which
 * initializes the splitter layout, runs completeInit, then asserts validity.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

public class SplitterBrowserPanel extends SplitterBrowserPanelBase implements SplitterBrowserPanelApi {

   public static SplitterBrowserPanel create(Document owner, DocumentSession layout, BrowserSession session) {
      SplitterBrowserPanel panel = new SplitterBrowserPanel();
      panel.initSplitter(owner, layout, session);
      panel.completeInit();

      assert Checks.check(panel.isValid());

      return panel;
   }

   protected SplitterBrowserPanel() {
   }

   @Override
   protected void styleSecondSplitter(SplitLayout layout) {
      layout.setSizeMode(SplitterSets.SPLITTER_SETS_FIRST_SIZE);
      layout.setSplitterWidth(3);
   }

   @Override
   protected boolean isCollapsible(Section section) {
      // Only SplitColumn sections may collapse; every other section type returns false.
      return section instanceof SplitColumn;
   }

   protected final void initSplitter(Document owner, DocumentSession layout, BrowserSession session) {
      // The base splitter setup runs before finishSplitterInit, which is the last initialization
      // step here.
      super.initSplitterBrowser(owner, layout, session);
      this.finishSplitterInit();
   }

   @Override
   public BrowserTabKind getCollectionKind() {
      return BrowserTabKind.SAMPLES;
   }
}
