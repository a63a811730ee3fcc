package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The compact browser of the modules tab: the sections of the library's modules session, their results and the overview. */
public class ModuleCompactBrowser extends CompactBrowser {

   public static ModuleCompactBrowser create(ModuleRoot data, Document document, ViewContext viewContext) {
      ModuleCompactBrowser browser = new ModuleCompactBrowser();
      browser.initialize(data, document, null);
      return browser;
   }

   protected ModuleCompactBrowser() {
   }

   @Override
   public BrowserTabKind getCollectionKind() {
      return BrowserTabKind.MODULES;
   }

   @Override
   public CompactBrowser getBrowser() {
      return this;
   }

   @Override
   public BrowserPanel getBrowserPanel() {
      return this;
   }

   @Override
   public CompactSearchSessionWidget getBrowserType() {
      return CompactSearchSessionWidget.INSTANCE2;
   }
}
