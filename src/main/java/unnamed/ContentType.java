package unnamed;

/** Kinds of content: what the library lists and filters by, and what a clip file holds. */
public enum ContentType {
    DEVICE("device"),
    PRESET("preset"),
    PLUGIN("plugin"),
    SAMPLE("sample"),
    MULTI_SAMPLE("multisample"),
    CLIP("clip"),
    WAVETABLE("wavetable"),
    PROJECT("project"),
    TEMPLATE("template"),
    MODULATOR("modulator"),
    MODULE("module"),
    PLUGIN_PRESET("plugin-preset"),
    FILE("file"),
    DEMO_CONTENT("demo-content"),
    REDUNDANT_PLUGINS("redundant-plugins"),
    /** A clip of notes. */
    MIDI_CLIP("note"),
    /** A clip of audio. */
    AUDIO_CLIP("audio"),
    /** Clips of a group of tracks. */
    GROUP_CLIP("group");

    private final String mId;

    ContentType(String id) {
        mId = id;
    }

    /** The name the type is stored under in file metadata. */
    public String getId() {
        return mId;
    }
}
