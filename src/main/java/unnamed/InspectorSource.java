package unnamed;

/** What a buffer inspector shows: the levels a buffer holds. */
public interface InspectorSource {
    /** The levels read last, or null before the first read. */
    float[] getLevels();
}
