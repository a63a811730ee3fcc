package unnamed;

/** Where notes of one channel and key of a clip go. */
public class NoteSink {
    private final MidiClip mClip;
    private final int mChannel;
    private final int mKey;

    public NoteSink(MidiClip clip, int channel, int key) {
        mClip = clip;
        mChannel = channel;
        mKey = key;
    }

    public void add(NoteEvent event) {
        mClip.addNote(event, null, mChannel, mKey);
    }
}
