/*
 * Devices tab kind. It browses the session's DeviceRoot, builds a DeviceCompactBrowser view and a
 * DeviceColumnBrowser panel, and offers only the factory location for adding.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginLocationType;

class DevicesTabKind extends BrowserTabKind {

    @Override
    public String getName() {
        return "devices";
    }

    @Override
    public Class getDataClass() {
        return DeviceRoot.class;
    }

    public CompactBrowser createView(Document document, DeviceRoot data, ViewContext viewContext) {
        return DeviceCompactBrowser.create(data, document, viewContext);
    }

    public DeviceRoot getDevices(TrackFactory factory) {
        return factory.getSession().getDevices();
    }

    public AbstractColumnBrowser createPanel(Document document, DeviceRoot data, ViewContext viewContext) {
        return DeviceColumnBrowser.create(document, data, viewContext);
    }

    @Override
    public PluginLocationType[] getAddTypes() {
        // Replaces the base default of the user location with factory only, so one add menu item
        // is built.
        return new PluginLocationType[]{PluginLocationType.FACTORY};
    }

    @Override
    public AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext viewContext) {
        // The cast makes the call bind to the DeviceRoot overload instead of re-entering this
        // method. A target of another type throws ClassCastException.
        return createPanel(document, (DeviceRoot) target, viewContext);
    }

    @Override
    public CompactBrowser createView(Document document, ControlTarget target, ViewContext viewContext) {
        // Same cast dispatch as createPanel, reaching DeviceCompactBrowser.create.
        return createView(document, (DeviceRoot) target, viewContext);
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return getDevices(factory);
    }
}
