package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The column browser of the devices tab: one column per section of the library's devices session, then the results. */
public class DeviceColumnBrowser extends AbstractColumnBrowser {

	public static DeviceColumnBrowser create(Document document, DeviceRoot data, ViewContext viewContext) {
		DeviceColumnBrowser browser = new DeviceColumnBrowser();
		browser.buildLayout(document, data, null);
		return browser;
	}

	protected DeviceColumnBrowser() {
	}

	@Override
	public BrowserTabKind getCollectionKind() {
		return BrowserTabKind.DEVICES;
	}
}
