package unnamed;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.control_surface.values.PlayingNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The note input of a track ({@link NoteTrack#noteInput()}): a note played into it sounds on the track until it is
 * stopped, and the listeners hear each note that starts or stops (controllers show them as the track's playing
 * notes). Of other MIDI messages the track takes none: its instruments, which would take them, play in the engine.
 * It is also the collection of the track's note sources: the notes of a controller's note input among them play into
 * it until the source is removed.
 */
public class NoteTrackInput extends ObservableValueBase implements TrackNoteInput, NoteSourceCollection {
    /** The velocity (0..1) of each note sounding, by channel * 128 + key. */
    private final Map<Integer, Float> mSounding = new TreeMap<>();
    private final List<NoteSource> mSources = new ArrayList<>();

    /** Plays the note and stops it after the duration; on the event thread. */
    @Override
    public void playNote(int channel, int key, float velocity, float releaseVelocity, long durationMillis) {
        startNote(channel, key, velocity);
        AppContext.get().schedule(() -> stopNote(channel, key, releaseVelocity), durationMillis);
    }

    @Override
    public void startNote(int channel, int key, float velocity) {
        final Float old = mSounding.put(channel * 128 + key, velocity);
        if (old == null || old != velocity) {
            fireChanged(this);
        }
    }

    @Override
    public void stopNote(int channel, int key, float releaseVelocity) {
        if (mSounding.remove(channel * 128 + key) != null) {
            fireChanged(this);
        }
    }

    /** A note on starts its note, a note off (or a note on of velocity 0) stops it. */
    @Override
    public void send(int status, int data1, int data2) {
        final int type = status & 0xf0;
        if (type == 0x90 && data2 > 0) {
            startNote(status & 0x0f, data1, NoteValueConverter.toNormalizedVelocity(data2));
        } else if (type == 0x80 || type == 0x90) {
            stopNote(status & 0x0f, data1, NoteValueConverter.toNormalizedVelocity(data2));
        }
    }

    @Override
    public List<PlayingNote> playingNotes() {
        final List<PlayingNote> notes = new ArrayList<>();
        for (final Map.Entry<Integer, Float> note : mSounding.entrySet()) {
            notes.add(new PlayingNote(note.getKey() % 128, Math.round(note.getValue() * 127)));
        }
        return notes;
    }

    @Override
    public List<NoteSource> sources() {
        return Collections.unmodifiableList(mSources);
    }

    @Override
    public void add(NoteSource source) {
        if (!mSources.contains(source)) {
            mSources.add(source);
            if (source instanceof NoteInputSource) {
                ((NoteInputSource) source).addTrack(this);
            }
        }
    }

    @Override
    public void remove(NoteSource source) {
        if (mSources.remove(source) && source instanceof NoteInputSource) {
            ((NoteInputSource) source).removeTrack(this);
        }
    }
}
