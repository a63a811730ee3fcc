/*
 * Singleton settings class, built from a fixed key and number, whose entries are
 * PanelLayoutDescriptor objects; BasePanelLayout's default getters return it.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class CompactBrowserPanelLayout extends SettingsClass {
    /**
     * Created when the class initializes; the private constructor keeps this the only instance.
     */
    public static final CompactBrowserPanelLayout INSTANCE = new CompactBrowserPanelLayout();

    private CompactBrowserPanelLayout() {
        super("compact_browser_panel_layout", 2449);
    }

    @Override
    public void registerDefaults() {
        applyEntries(SettingsClass.DEFAULT_ENTRIES);
    }

    @Override
    protected void applyEntries(List list) {
        super.applyEntries(list);
    }

    @Override
    public void resetEntries() {
        super.resetEntries();
    }

    @Override
    public Class getEntryClass() {
        return PanelLayoutDescriptor.class;
    }

    protected PanelLayoutDescriptor createEntry() {
        return new PanelLayoutDescriptor();
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * Each runtime entry is a new PanelLayoutDescriptor from createEntry, matching the class
     * getEntryClass reports.
     */
    @Override
    protected DeviceContext createRuntimeEntry() {
        return createEntry();
    }
}
