package unnamed;

/** Holds the list of audio events of a clip, which is made on first need. */
public class AudioEventListSource {
    private AudioEventList mList;

    /** The events, or null when the clip has none yet. */
    public AudioEventList eventList() {
        return mList;
    }

    public AudioEventList list(boolean create) {
        if (mList == null && create) {
            mList = new AudioEventList();
        }
        return mList;
    }
}
