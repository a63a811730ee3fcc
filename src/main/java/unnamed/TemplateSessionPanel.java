/*
 * Compact template session panel with a tab kind chosen at creation and no sidebar; create runs
 * initTemplateSession, then completeInit, then asserts validity.
 */
package unnamed;

public class TemplateSessionPanel extends TemplateSessionPanelBase implements TemplateSessionPanelApi {
   private BrowserTabKind tabKind;

   public static TemplateSessionPanel create(DocumentSession session, BrowserTabKind kind, BrowserSession browserSession) {
      TemplateSessionPanel panel = new TemplateSessionPanel();
      panel.initTemplateSession(session, kind, browserSession);
      panel.completeInit();

      assert Assertions.check(panel.isValid());

      return panel;
   }

   protected TemplateSessionPanel() {
   }

   protected final void initTemplateSession(DocumentSession session, BrowserTabKind tabKind, BrowserSession browserSession) {
      // Set before initialize so getCollectionKind returns it throughout the base setup; the base
      // receives null for its second argument.
      this.tabKind = tabKind;
      super.initialize(session, null, browserSession);
      this.finishCompactInit();
   }

   @Override
   public BrowserTabKind getCollectionKind() {
      return this.tabKind;
   }

   @Override
   protected boolean showsSidebar() {
      return false;
   }
}
