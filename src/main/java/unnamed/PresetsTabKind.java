/*
 * Presets tab kind browsing the session's PresetBrowsingTarget. It has a PresetCompactBrowser
 * view, an InsertBrowserItem panel, and both user and factory add locations.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginLocationType;

class PresetsTabKind extends BrowserTabKind {

    @Override
    public String getName() {
        return "presets";
    }

    @Override
    public Class getDataClass() {
        return PresetBrowsingTarget.class;
    }


    public CompactBrowser createView(Document document, PresetBrowsingTarget data, ViewContext viewContext) {
        // Every compact view request switches the target's browser setting on before the view is
        // built.
        data.getBrowserSetting().setEnabled(true);
        return PresetCompactBrowser.create(data, document, viewContext);
    }

    public PresetBrowsingTarget getPresets(TrackFactory factory) {
        return factory.getSession().presets();
    }

    public AbstractColumnBrowser createPanel(Document document, PresetBrowsingTarget data, ViewContext viewContext) {
        // The view context must also be a RowsModel, otherwise this cast throws
        // ClassCastException.
        return InsertBrowserItem.create(document, data, (RowsModel) viewContext);
    }

    @Override
    public PluginLocationType[] getAddTypes() {
        // With two locations, addMenuItems builds two add entries, user first and then factory.
        return new PluginLocationType[]{PluginLocationType.USER, PluginLocationType.FACTORY};
    }

    @Override
    public AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext viewContext) {
        // The cast binds the PresetBrowsingTarget overload, avoiding recursion. Other targets
        // throw ClassCastException.
        return createPanel(document, (PresetBrowsingTarget) target, viewContext);
    }

    @Override
    public CompactBrowser createView(Document document, ControlTarget target, ViewContext viewContext) {
        return createView(document, (PresetBrowsingTarget) target, viewContext);
    }

    @Override
    public ControlTarget getRoot(TrackFactory factory) {
        return getPresets(factory);
    }
}
