package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The column browser of the modules tab: one column per section of the library's modules session, then the results. */
public class ModuleColumnBrowser extends AbstractColumnBrowser {

	public static ModuleColumnBrowser create(Document document, ModuleRoot data, ViewContext viewContext) {
		ModuleColumnBrowser browser = new ModuleColumnBrowser();
		browser.buildLayout(document, data, null);
		return browser;
	}

	protected ModuleColumnBrowser() {
	}

	@Override
	public BrowserTabKind getCollectionKind() {
		return BrowserTabKind.MODULES;
	}
}
