package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The compact browser of the modules tab: the sections of the library's modules session, their results and the overview. */
public class ModuleCompactBrowser extends TabCompactBrowser {

   public static ModuleCompactBrowser create(ModuleRoot data, Document document, ViewContext viewContext) {
      ModuleCompactBrowser browser = new ModuleCompactBrowser();
      browser.initialize(data, document, null);
      return browser;
   }

   protected ModuleCompactBrowser() {
      super(BrowserTabKind.MODULES);
   }
}
