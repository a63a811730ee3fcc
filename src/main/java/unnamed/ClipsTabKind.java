package unnamed;

import com.drarovan.flt.prefs.PluginLocationType;

/** The clips tab: the clips folder of the installed packages, as the library lists it. */
class ClipsTabKind extends LibraryItemTabKind {

    @Override
    public String getName() {
        return "clips";
    }

    @Override
    public Class getDataClass() {
        return ClipCollection.class;
    }

    @Override
    public PluginLocationType[] getAddTypes() {
        return new PluginLocationType[]{PluginLocationType.FACTORY};
    }
}
