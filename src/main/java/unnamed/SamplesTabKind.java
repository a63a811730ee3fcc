package unnamed;

import com.drarovan.flt.prefs.PluginLocationType;

/** The samples tab: the samples folder of the installed packages, as the library lists it. */
class SamplesTabKind extends LibraryItemTabKind {

    @Override
    public String getName() {
        return "samples";
    }

    @Override
    public Class getDataClass() {
        return SampleCollection.class;
    }

    @Override
    public PluginLocationType[] getAddTypes() {
        return new PluginLocationType[]{PluginLocationType.FACTORY};
    }
}
