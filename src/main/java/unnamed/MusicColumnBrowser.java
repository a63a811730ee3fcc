package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The column browser of the music tab: one column per section of the library's music session, then the results. */
public class MusicColumnBrowser extends AbstractColumnBrowser {

	public static MusicColumnBrowser create(Document document, MusicRoot data, ViewContext viewContext) {
		MusicColumnBrowser browser = new MusicColumnBrowser();
		browser.buildLayout(document, data, null);
		return browser;
	}

	protected MusicColumnBrowser() {
	}

	@Override
	public BrowserTabKind getCollectionKind() {
		return BrowserTabKind.MUSIC;
	}
}
