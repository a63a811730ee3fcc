package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The compact browser of the presets tab: the sections of the library's presets session, their results and the overview. */
public class PresetCompactBrowser extends CompactBrowser {

   public static PresetCompactBrowser create(PresetBrowsingTarget data, Document document, ViewContext viewContext) {
      PresetCompactBrowser browser = new PresetCompactBrowser();
      browser.initialize(data, document, null);
      return browser;
   }

   protected PresetCompactBrowser() {
   }

   @Override
   public BrowserTabKind getCollectionKind() {
      return BrowserTabKind.PRESETS;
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
