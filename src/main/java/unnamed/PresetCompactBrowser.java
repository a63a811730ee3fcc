package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The compact browser of the presets tab: the sections of the library's presets session, their results and the overview. */
public class PresetCompactBrowser extends TabCompactBrowser {

   public static PresetCompactBrowser create(PresetBrowsingTarget data, Document document, ViewContext viewContext) {
      PresetCompactBrowser browser = new PresetCompactBrowser();
      browser.initialize(data, document, null);
      return browser;
   }

   protected PresetCompactBrowser() {
      super(BrowserTabKind.PRESETS);
   }
}
