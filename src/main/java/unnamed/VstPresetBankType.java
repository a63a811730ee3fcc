/*
 * Singleton file type for VST preset banks. The static block sets the fxb extension and the MIME
 * type array, then builds the instance returned by getInstance. The two add methods extend lists
 * that the superclass also fills.
 */
package unnamed;

import java.util.List;

public class VstPresetBankType extends PresetBankType {
    private static final String[] EXTENSIONS;
    private static final String[] MIME_TYPES;
    private static final VstPresetBankType INSTANCE;

    public static VstPresetBankType getInstance() {
        return VstPresetBankType.INSTANCE;
    }

    private VstPresetBankType() {
    }

    @Override
    public String[] getExtensions() {
        return VstPresetBankType.EXTENSIONS;
    }

    @Override
    public String[] getMimeTypes() {
        return VstPresetBankType.MIME_TYPES;
    }

    @Override
    public String getDisplayName() {
        return "VST Preset Bank";
    }

    @Override
    protected void addTypes(final List types) {
        // These type keys go in before the superclass's own entries, while the search terms below
        // are added after the superclass's.
        types.add("vst_preset_bank");
        types.add("device_preset_vst2");
        types.add("vst_plugin");
        super.addTypes(types);
    }

    @Override
    protected void addSearchTerms(final List queries) {
        super.addSearchTerms(queries);
        queries.add("vst");
        queries.add("preset");
        queries.add("bank");
    }

    static {
        EXTENSIONS = new String[]{"fxb"};
        MIME_TYPES = new String[]{"application/vst-preset-bank"};
        INSTANCE = new VstPresetBankType();
    }
}
