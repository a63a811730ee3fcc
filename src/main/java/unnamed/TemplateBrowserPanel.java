/*
 * Column-based template browser panel whose collection kind is fixed at creation; create builds it
 * with no browser session, runs completeInit and asserts validity.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

public class TemplateBrowserPanel extends TemplateBrowserPanelBase implements TemplateBrowserPanelApi {
   private BrowserTabKind tabKind;

   public static TemplateBrowserPanel create(Document owner, DocumentSession session, BrowserTabKind kind) {
      TemplateBrowserPanel panel = new TemplateBrowserPanel();
      panel.initTemplate(owner, session, kind, null);
      panel.completeInit();

      assert Assertions.check(panel.isValid());

      return panel;
   }

   protected TemplateBrowserPanel() {
   }

   @Override
   public BrowserTabKind getCollectionKind() {
      return this.tabKind;
   }

   protected final void initTemplate(Document owner, DocumentSession session, BrowserTabKind tabKind, BrowserSession browserSession) {
      // Session and tabKind must be non-null; checked only with assertions enabled.
      assert Assertions.require(session != null);

      assert Assertions.require(tabKind != null);

      // Stored before buildLayout runs, so getCollectionKind already returns the requested kind
      // while the layout is being built.
      this.tabKind = tabKind;
      super.buildLayout(owner, session, browserSession);
      this.finishColumnInit();
   }

   @Override
   protected boolean showCreateCollectionItems() {
      return false;
   }
}
