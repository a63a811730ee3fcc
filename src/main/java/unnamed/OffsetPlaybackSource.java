package unnamed;

/**
 * Playback from the audio file itself, starting at a byte offset (an embedded sample) or at its start.
 */
public class OffsetPlaybackSource implements PlaybackSource {
    public static final OffsetPlaybackSource START = new OffsetPlaybackSource(0);

    private final long offset;

    public OffsetPlaybackSource(long offset) {
        assert Check.check(offset >= 0);
        this.offset = offset;
    }

    public long getOffset() {
        return offset;
    }

    @Override
    public String toString() {
        return "offset " + offset;
    }
}
