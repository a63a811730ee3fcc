package unnamed;

import com.drarovan.flt.document.core.iface.Document;

public class SplitterBrowserPanel extends SplitterBrowserPanelBase implements SplitterBrowserPanelApi {

   public static SplitterBrowserPanel create(Document owner, SplitLayout layout, BrowserSession session) {
      SplitterBrowserPanel panel = new SplitterBrowserPanel();
      panel.initSplitter(owner, layout, session);
      panel.completeInit();

      assert Checks.check(panel.isValid());

      return panel;
   }

   protected SplitterBrowserPanel() {
   }

   @Override
   protected void styleSecondSplitter(SplitterLayout layout) {
      layout.setMode(SplitterSetting.SPLITTER_SETS_FIRST_SIZE);
      layout.setSize(3);
   }

   @Override
   protected boolean isCollapsible(Section section) {
      return section instanceof SplitColumn;
   }

   protected final void initSplitter(Document owner, SplitLayout layout, BrowserSession session) {
      super.initSplitterBrowser(owner, layout, session);
      this.finishSplitterInit();
   }

   @Override
   public BrowserTabKind getCollectionKind() {
      return BrowserTabKind.SAMPLES;
   }
}
