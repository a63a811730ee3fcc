package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The note source of a controller's note input in a project ({@link ProjectDocument#createNoteSource}): all keys and
 * channels, heard by tracks that record all inputs. The notes that come in through the note input play into each
 * track that has the source among its note sources ({@link NoteTrack#noteSources()}), as its note input's notes do;
 * a track the source is removed from stops the notes still sounding from it. Its note latch and arpeggiator are
 * switches it keeps, off at first.
 */
public class NoteInputSource implements NoteSource {
    private final SettableBooleanValue mIncludeInAllInputs = new SettableBooleanValue(true);
    private final SettableBooleanValue mNoteLatch = new SettableBooleanValue(false);
    private final SettableBooleanValue mArpeggiator = new SettableBooleanValue(false);
    /** The note inputs of the tracks the source plays into. */
    private final List<TrackNoteInput> mTracks = new ArrayList<>();
    /** The notes started through the source and not stopped yet, by channel * 128 + key. */
    private final Set<Integer> mSounding = new TreeSet<>();

    @Override
    public int getKey() {
        return -1;
    }

    @Override
    public int getChannel() {
        return -1;
    }

    @Override
    public void setIncludeInAllInputs(boolean include) {
        mIncludeInAllInputs.setBoolValue(include);
    }

    @Override
    public BooleanTarget includeInAllInputs() {
        return mIncludeInAllInputs;
    }

    @Override
    public Object noteLatch() {
        return mNoteLatch;
    }

    @Override
    public Object arpeggiator() {
        return mArpeggiator;
    }

    /** Plays into the track's note input from now on. */
    void addTrack(TrackNoteInput track) {
        mTracks.add(track);
    }

    /** Plays no more into the track's note input, and stops there the notes sounding from the source. */
    void removeTrack(TrackNoteInput track) {
        if (mTracks.remove(track)) {
            for (final int note : mSounding) {
                track.stopNote(note / 128, note % 128, 0);
            }
        }
    }

    /** Plays a short message that came in through the note input into the tracks; on the event thread. */
    public void play(int status, int data1, int data2) {
        final int type = status & 0xf0;
        final int note = (status & 0x0f) * 128 + data1;
        if (type == 0x90 && data2 > 0) {
            mSounding.add(note);
        } else if (type == 0x80 || type == 0x90) {
            mSounding.remove(note);
        }
        for (final TrackNoteInput track : new ArrayList<>(mTracks)) {
            track.send(status, data1, data2);
        }
    }
}
