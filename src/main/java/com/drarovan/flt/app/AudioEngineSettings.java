package com.drarovan.flt.app;

import com.drarovan.flt.prefs.BooleanPref;
import com.drarovan.flt.prefs.NumberPref;
import com.drarovan.flt.prefs.PreferenceCategory;
import com.drarovan.flt.prefs.PreferenceStore;

/** The preferences of the audio engine (category "Audio"): whether and to what the bit depth of files is limited. */
public class AudioEngineSettings {
    private final BooleanPref limitBitDepth;
    private final NumberPref maxBitDepth;

    public AudioEngineSettings(PreferenceStore store) {
        PreferenceCategory category = store.getCategory("Audio");
        limitBitDepth = category.addBoolean("Limit bit depth", 0, false, true, true);
        maxBitDepth = category.addNumber("Maximum bit depth", 1, 16, 32, 8, "bit", 32, true, true);
    }

    public BooleanPref limitBitDepth() {
        return limitBitDepth;
    }

    public NumberPref maxBitDepth() {
        return maxBitDepth;
    }
}
