/*
 * Registers the export preferences in the store's "Export" category, all in the constructor, and
 * keeps each one in a final field that callers read and bind through the accessors. On/off formats
 * and options are BooleanPrefs, and choices from fixed lists are EnumPrefs. The WAV bit depth is a
 * NumberPref and the last export folder is a StringPref. Several accessor pairs return the same
 * object, so a change made through one is seen through the other.
 */
package com.drarovan.flt.prefs;

/**
 * The preferences of audio export (category "Export"): the formats written and their bit depths and qualities, the
 * range mode, the options, how the engine renders, and the folder exported to last.
 */
public class ExportSettings {
    /**
     * Shared by the Opus, MP3 and Vorbis quality prefs; with "High" chosen, their get() returns 1.
     */
    private static final String[] QUALITIES = {"Max", "High", "Medium", "Low"};

    private final BooleanPref wav;
    private final BooleanPref flac;
    private final BooleanPref opus;
    private final BooleanPref vorbis;
    private final BooleanPref mp3;
    private final NumberPref bitDepth;
    private final EnumPref flacBitDepth;
    private final EnumPref opusQuality;
    private final EnumPref mp3Quality;
    private final EnumPref vorbisQuality;
    private final EnumPref rangeMode;
    private final BooleanPref normalize;
    private final BooleanPref dither;
    private final BooleanPref preFader;
    private final BooleanPref metadata;
    private final EnumPref renderMode;
    private final StringPref exportPath;

    public ExportSettings(PreferenceStore store) {
        // Each add call takes a number, here counting up from 0 to 16 in the order of the calls.
        PreferenceCategory category = store.getCategory("Export");
        wav = category.addBoolean("WAV", 0, true, true, true);
        flac = category.addBoolean("FLAC", 1, false, true, true);
        opus = category.addBoolean("Opus", 2, false, true, true);
        vorbis = category.addBoolean("Vorbis", 3, false, true, true);
        mp3 = category.addBoolean("MP3", 4, false, true, true);
        bitDepth = category.addNumber("Bit depth", 5, 16, 32, 8, "bit", 24, true, true);
        // An initial choice outside its options would make EnumPref.get return -1; here "24 bit"
        // is index 1.
        flacBitDepth = category.addEnum("FLAC bit depth", 6, new String[]{"16 bit", "24 bit"}, "24 bit", true, true);
        opusQuality = category.addEnum("Opus quality", 7, QUALITIES, "High", true, true);
        mp3Quality = category.addEnum("MP3 quality", 8, QUALITIES, "High", true, true);
        vorbisQuality = category.addEnum("Vorbis quality", 9, QUALITIES, "High", true, true);
        // Range and render mode are both created with their first option, index 0.
        rangeMode = category.addEnum("Range", 10, new String[]{"Exact range", "Include tails"}, "Exact range", true, true);
        normalize = category.addBoolean("Normalize", 11, false, true, true);
        dither = category.addBoolean("Dither", 12, true, true, true);
        preFader = category.addBoolean("Pre fader", 13, false, true, true);
        metadata = category.addBoolean("Write metadata", 14, true, true, true);
        renderMode = category.addEnum("Render mode", 15, new String[]{"Offline", "Realtime"}, "Offline", true, true);
        exportPath = category.addString("Export path", 16, "", true, true);
    }

    /**
     * The xxxEnabled accessors return the pref itself for binding or observing, while the
     * isXxxEnabled methods read its current boolean.
     */
    public BooleanPref wavEnabled() {
        return wav;
    }

    public BooleanPref flacEnabled() {
        return flac;
    }

    public BooleanPref opusEnabled() {
        return opus;
    }

    public BooleanPref vorbisEnabled() {
        return vorbis;
    }

    public BooleanPref mp3Enabled() {
        return mp3;
    }

    public boolean isWavEnabled() {
        return wav.getBoolValue();
    }

    public boolean isFlacEnabled() {
        return flac.getBoolValue();
    }

    public boolean isOpusEnabled() {
        return opus.getBoolValue();
    }

    public boolean isVorbisEnabled() {
        return vorbis.getBoolValue();
    }

    public boolean isMp3Enabled() {
        return mp3.getBoolValue();
    }

    /** The bit depth of WAV files: 16, 24 or 32 (float). */
    public int getBitDepth() {
        return bitDepth.getIntegerValue();
    }

    public void setBitDepth(int depth) {
        bitDepth.setCurrentValue(depth);
    }

    /** The bit depth of FLAC files, as its options are shown and as it is kept (the option's index). */
    public EnumPref flacBitDepthOption() {
        return flacBitDepth;
    }

    /**
     * Returns the same EnumPref as flacBitDepthOption: getOptions gives its labels and get gives
     * the index, such as 1 for "24 bit". The quality pairs below work the same way.
     */
    public EnumPref flacBitDepthSetting() {
        return flacBitDepth;
    }

    public EnumPref opusQualityOption() {
        return opusQuality;
    }

    public EnumPref opusQualitySetting() {
        return opusQuality;
    }

    public EnumPref mp3QualityOption() {
        return mp3Quality;
    }

    public EnumPref mp3QualitySetting() {
        return mp3Quality;
    }

    public EnumPref vorbisQualityOption() {
        return vorbisQuality;
    }

    public EnumPref vorbisQualitySetting() {
        return vorbisQuality;
    }

    public EnumPref rangeModeSetting() {
        return rangeMode;
    }

    public BooleanPref normalize() {
        return normalize;
    }

    public BooleanPref dither() {
        return dither;
    }

    public BooleanPref preFader() {
        return preFader;
    }

    /** The option shown after the others: whether the files get the project's metadata. */
    public BooleanPref additionalOption() {
        return metadata;
    }

    public EnumPref renderModeSetting() {
        return renderMode;
    }

    /** The folder exported to last; "" before the first export. */
    public String getExportPath() {
        // The value is cast to String; it starts as the "" passed to addString.
        return (String) exportPath.getValue();
    }

    public void setExportPath(String path) {
        exportPath.setValue(path);
    }
}
