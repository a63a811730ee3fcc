package unnamed;

import java.util.List;

/** Base of the preset bank file types. */
public abstract class PresetBankType extends FileLoader {
    @Override
    protected void addTypes(List types) {
        types.add("preset_bank");
    }

    @Override
    protected void addSearchTerms(List terms) {
        terms.add(getDisplayName().toLowerCase());
    }
}
