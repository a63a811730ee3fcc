package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The compact browser of the devices tab: the sections of the library's devices session, their results and the overview. */
public class DeviceCompactBrowser extends TabCompactBrowser {

   public static DeviceCompactBrowser create(DeviceRoot data, Document document, ViewContext viewContext) {
      DeviceCompactBrowser browser = new DeviceCompactBrowser();
      browser.initialize(data, document, null);
      return browser;
   }

   protected DeviceCompactBrowser() {
      super(BrowserTabKind.DEVICES);
   }
}
