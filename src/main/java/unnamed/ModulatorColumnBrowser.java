package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The column browser of the modulators tab: one column per section of the library's modulators session, then the results. */
public class ModulatorColumnBrowser extends AbstractColumnBrowser {

	public static ModulatorColumnBrowser create(Document document, ValueSource2 data, ViewContext viewContext) {
		ModulatorColumnBrowser browser = new ModulatorColumnBrowser();
		browser.buildLayout(document, data, null);
		return browser;
	}

	protected ModulatorColumnBrowser() {
	}

	@Override
	public BrowserTabKind getCollectionKind() {
		return BrowserTabKind.MODULATORS;
	}
}
