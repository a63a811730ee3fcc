package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The compact browser of the music tab: the sections of the library's music session, their results and the overview. */
public class MusicCompactBrowser extends TabCompactBrowser {

   public static MusicCompactBrowser create(MusicRoot data, Document document, ViewContext viewContext) {
      MusicCompactBrowser browser = new MusicCompactBrowser();
      browser.initialize(data, document, null);
      return browser;
   }

   protected MusicCompactBrowser() {
      super(BrowserTabKind.MUSIC);
   }
}
