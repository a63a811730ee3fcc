/*
 * Builds a clip search panel in two phases: create calls init, which initializes the base with
 * preferences, document and browser session and then sets up layout, and afterwards runs
 * afterInit. The layout adds device, modulator and clip sections after whatever the base layout
 * adds.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

public class ClipSearchPanel extends AbstractClipSearchPanel implements PanelSource {

    public static ClipSearchPanel create(Preferences preferences, Document document, BrowserSession browserSetup) {
        ClipSearchPanel panel = new ClipSearchPanel();
        panel.init(preferences, document, browserSetup);
        panel.afterInit();

        // The readiness check runs only when assertions are enabled, so a panel that is not ready
        // can still be returned without them.
        assert Assertions.check(panel.isReady());
        return panel;
    }

    protected ClipSearchPanel() {
    }

    protected final void init(Preferences preferences, Document document, BrowserSession browserSetup) {
        super.initialize(preferences, document, browserSetup);
        setupLayout();
    }

    @Override
    public BrowserTabKind getCollectionKind() {
        return BrowserTabKind.CLIPS;
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();

        Preferences p = getPreferences();
        addSection(p.getDevices(), false);
        addSection(p.getModulators(), false);
        addSection(p.getClips(), false);
    }
}
