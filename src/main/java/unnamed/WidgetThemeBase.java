package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A widget theme type: the component settings (style groups) a theme holds, collected by
 * {@link #collectStyles(List)} when the type is initialized, and the theme data it makes. Each element of the
 * theme data is read, set, applied and listened to by its setting id; a theme type handles its own ids and hands
 * the others to super, where an id no type knows is an error.
 */
public class WidgetThemeBase extends Host {
    /** How a theme type is set up. */
    public enum Setup {
        /** Collects the style settings of the type and its super types. */
        DEFAULT
    }

    public static final Setup DEFAULT_SETUP = Setup.DEFAULT;

    private final String name;
    private final int id;
    private final List styles = new ArrayList();
    private Setup setup;
    private ThemeContext defaultContext;

    protected WidgetThemeBase() {
        this("widget_theme", 0);
    }

    protected WidgetThemeBase(final String name, final int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void initialize() {
        initialize(DEFAULT_SETUP);
    }

    public void initialize(final Setup setup) {
        this.setup = setup;
        styles.clear();
        collectStyles(styles);
    }

    /** The theme module refreshes a theme type: its settings and its style settings are collected anew. */
    @Override
    public void refreshStyles() {
        super.refreshStyles();
        initialize();
    }

    /** The theme module sets a theme type up once all its types are initialized: the type prepares. */
    @Override
    public void setUp() {
        super.setUp();
        prepare();
    }

    public boolean isInitialized() {
        return setup != null;
    }

    /** Adds the style settings of the type to the list; sub types call super first. */
    protected void collectStyles(final List list) {
        addSetting(dialogStyles(), list);
    }

    protected void addSetting(final ComponentSetting setting, final List list) {
        if (setting != null && !list.contains(setting)) {
            list.add(setting);
        }
    }

    public List getStyles() {
        return Collections.unmodifiableList(styles);
    }

    /** Called when all theme types are initialized. */
    public void prepare() {
    }

    public Class getThemeClass() {
        return ThemeContext.class;
    }

    /** Whether users may choose this theme. */
    public boolean isThemeEnabled() {
        return false;
    }

    /** The setting of the theme's dialog styles; a theme type without dialogs has none. */
    public ComponentSetting dialogStyles() {
        return null;
    }

    public DeviceContext getStyleElement(final ThemeContext theme, final int element) {
        throw unknownElement(element);
    }

    protected void setStyleElement(final ThemeContext theme, final int element, final DeviceContext value) {
        throw unknownElement(element);
    }

    /** The theme data of this type that widgets use unless they are given another. */
    public ThemeContext getDefaultContext() {
        if (defaultContext == null) {
            defaultContext = createThemeContext();
        }
        return defaultContext;
    }

    protected ThemeContext createThemeContext() {
        throw new UnsupportedOperationException(name + " makes no theme data");
    }

    public DeviceContext getDefaultDeviceContext() {
        return createDefaultDeviceContext();
    }

    protected DeviceContext createDefaultDeviceContext() {
        throw new UnsupportedOperationException(name + " makes no theme data");
    }

    protected void bindModelEvent(final ModelContext theme, final int element, final Listener2 listener) {
        throw unknownElement(element);
    }

    protected void unbindModelEvent(final ModelContext theme, final int element, final Listener2 listener) {
        throw unknownElement(element);
    }

    public void applyModelElement(final ModelContext theme, final int element, final DeviceContext value) {
        throw unknownElement(element);
    }

    public void applyModelElementDefault(final ModelContext theme, final int element, final DeviceContext value) {
        throw unknownElement(element);
    }

    protected void setModelElement(final ModelContext theme, final int element, final DeviceContext value) {
        throw unknownElement(element);
    }

    public DeviceContext getModelElement(final ModelContext theme, final int element) {
        throw unknownElement(element);
    }

    private IllegalArgumentException unknownElement(final int element) {
        return new IllegalArgumentException(name + " has no style element " + element);
    }
}
