package unnamed;

/** What a track plays: notes, audio, or both. */
public enum TrackType {
    INSTRUMENT, AUDIO, HYBRID
}
