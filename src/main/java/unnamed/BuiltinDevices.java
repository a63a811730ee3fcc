package unnamed;

/** The kinds of track that come with a built-in device: an instrument track plays notes through one. */
public final class BuiltinDevices {
    public static final TrackType INSTRUMENT = TrackType.INSTRUMENT;
    public static final TrackType AUDIO = TrackType.AUDIO;

    private BuiltinDevices() {
    }
}
