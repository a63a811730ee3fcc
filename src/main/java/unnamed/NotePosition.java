/*
 * Holds a note's key, channel and voice as an immutable value, made through of. Equality and
 * hashing cover all three fields, so equal positions work as map keys.
 */
package unnamed;

/** A note's place: key, channel and voice. */
public final class NotePosition implements Location {
    private final int mKey;
    private final int mChannel;
    private final int mVoice;

    private NotePosition(int key, int channel, int voice) {
        mKey = key;
        mChannel = channel;
        mVoice = voice;
    }

    public static NotePosition of(int key, int channel, int voice) {
        return new NotePosition(key, channel, voice);
    }

    public int key() {
        return mKey;
    }

    public int channel() {
        return mChannel;
    }

    public int voice() {
        return mVoice;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NotePosition && ((NotePosition) other).mKey == mKey
            && ((NotePosition) other).mChannel == mChannel && ((NotePosition) other).mVoice == mVoice;
    }

    @Override
    public int hashCode() {
        // For example, key 60, channel 1, voice 0 gives (60 * 31 + 1) * 31 + 0 = 57691.
        return (mKey * 31 + mChannel) * 31 + mVoice;
    }
}
