package unnamed;

import com.drarovan.flt.document.core.iface.Document;

/** The compact browser of the devices tab: the sections of the library's devices session, their results and the overview. */
public class DeviceCompactBrowser extends CompactBrowser {

   public static DeviceCompactBrowser create(DeviceRoot data, Document document, ViewContext viewContext) {
      DeviceCompactBrowser browser = new DeviceCompactBrowser();
      browser.initialize(data, document, null);
      return browser;
   }

   protected DeviceCompactBrowser() {
   }

   @Override
   public BrowserTabKind getCollectionKind() {
      return BrowserTabKind.DEVICES;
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
