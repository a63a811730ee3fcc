package unnamed;

/** The compact browser of one tab of the browser: the sections of the tab's library session, their results and the overview. */
public abstract class TabCompactBrowser extends CompactBrowser {
   private final BrowserTabKind kind;

   protected TabCompactBrowser(BrowserTabKind kind) {
      this.kind = kind;
   }

   @Override
   public BrowserTabKind getCollectionKind() {
      return kind;
   }

   @Override
   public CompactBrowser getBrowser() {
      return this;
   }

   @Override
   public CompactSearchSessionWidget getBrowserType() {
      return CompactSearchSessionWidget.INSTANCE2;
   }
}
