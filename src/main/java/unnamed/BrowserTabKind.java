/*
 * Defines the browser's tab kinds as one singleton per kind. Each kind supplies a name, the data
 * class it browses, its root from a session, and factories for its compact view and column panel.
 * Lookup by class scans the kinds in declaration order. The name drives the prefixed name, the
 * focus key and the icon path. Each kind adds one "Add <label>..." menu item for each plugin
 * location type it lists.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PluginLocationType;

public abstract class BrowserTabKind {

    public static final BrowserTabKind DEVICES = new DevicesTabKind();
    public static final BrowserTabKind PRESETS = new PresetsTabKind();
    public static final BrowserTabKind MODULATORS = new ModulatorsTabKind();
    public static final BrowserTabKind MODULES = new ModulesTabKind();
    public static final BrowserTabKind CLIPS = new ClipsTabKind();
    public static final BrowserTabKind SAMPLES = new SamplesTabKind();
    public static final BrowserTabKind GRID = new GridTabKind();
    public static final BrowserTabKind SCALES = new ScalesTabKind();
    public static final BrowserTabKind ARRANGEMENTS = new ArrangementsTabKind();

    public static final BrowserTabKind NORMAL_TEMPLATES = new NormalTemplatesTabKind();
    public static final BrowserTabKind DEMO_TEMPLATES = new DemoTemplatesTabKind();
    public static final BrowserTabKind TUTORIAL_TEMPLATES = new TutorialTemplatesTabKind();

    public static final BrowserTabKind MUSIC = new MusicTabKind();

    public static BrowserTabKind forClass(Class type) {
        // The first kind whose data class is the given class or a supertype of it wins, so kinds
        // earlier in ALL_KINDS take priority. With no match the assertion fails when assertions
        // are enabled, and otherwise null is returned.
        for (final BrowserTabKind kind : ALL_KINDS) {
            if (kind.getDataClass().isAssignableFrom(type)) {
                return kind;
            }
        }
        assert Assertions.check(false);
        return null;
    }

    public static BrowserTabKind forObject(ControlTarget object) {
        return forClass(object.getClass());
    }

    /**
     * Declared after the constants, so they are already built when this array is initialized.
     */
    private static BrowserTabKind[] ALL_KINDS = {
            DEVICES, PRESETS,
            MODULATORS, MODULES,
            CLIPS, SAMPLES,
            GRID, SCALES, ARRANGEMENTS,
            NORMAL_TEMPLATES, DEMO_TEMPLATES, TUTORIAL_TEMPLATES, MUSIC,
    };

    public abstract String getName();

    /**
     * Computed during construction by calling the abstract getName. A subclass's getName must
     * therefore not depend on its own fields, which are not yet set at that point.
     */
    private final String key = FocusContext.keyOf(getPrefixedName());

    public String getPrefixedName() {
        return "browser." + getName();
    }

    public String getKey() {
        return key;
    }

    public abstract ControlTarget getRoot(TrackFactory factory);

    public abstract Class getDataClass();

    public final String getIconPath() {
        // For example, the devices kind yields browser/browser_tab_devices.svg.
        return "browser/browser_tab_" + getName() + ".svg";
    }

    public abstract CompactBrowser createView(Document document, ControlTarget target, ViewContext context);

    public abstract AbstractColumnBrowser createPanel(Document document, ControlTarget target, ViewContext context);

    public Widget asItem(AbstractColumnBrowser panel) {
        return panel;
    }

    public BrowserStatus createStatus(ControlTarget target) {
        return BrowserStatus.create(target);
    }

    public PluginLocationType[] getAddTypes() {
        // By default a kind offers only the user location, giving a single add menu item.
        return new PluginLocationType[]{PluginLocationType.USER};
    }

    public void addMenuItems(Widget browser, FocusListener builder) {
        final PluginLocationType[] locationTypes = getAddTypes();
        for (final PluginLocationType locationType : locationTypes) {
            addMenuItem(browser, builder, locationType);
        }
    }

    private void addMenuItem(final Widget browser, final FocusListener builder, final PluginLocationType locationType) {
        final String label = "Add " + locationType.getLabel() + "...";
        // The label is built now, but the browser menu is looked up from AppContext only when the
        // item is chosen.
        builder.addItem(label, () -> AppContext.get().getMenus().getBrowser().addItem(browser, locationType));
    }
}
