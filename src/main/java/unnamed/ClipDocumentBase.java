package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.serial.ObjectReader;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * A clip document: a small project holding the clip (or the tracks) it was made from, its length in beats and
 * tempo, and its name. Writes its notes as a standard MIDI file.
 */
public abstract class ClipDocumentBase {
    /** Ticks per beat of written MIDI files, and of those written in high quality. */
    public static final int RESOLUTION = 480;
    public static final int HIGH_QUALITY_RESOLUTION = 960;

    protected Project2 project;
    protected double beatLength;
    protected double clipTempo;
    protected String clipMeta = "";
    protected boolean keepFileLocations = true;
    protected boolean modified;
    private String mName = "";
    private final List<String> mTags = new ArrayList<>();
    private boolean mComplete;
    private boolean mReleased;

    /** Starts filling the document anew. */
    protected void prepare() {
        project = null;
        beatLength = 0.0;
        clipTempo = 0.0;
        mComplete = false;
    }

    /** Takes the project as the document's content, with its length in beats and tempo (BPM; -1 for none). */
    protected void setupProject(Project2 project, double length, double bpm) {
        this.project = project;
        setTempo(bpm > 0.0 ? bpm : project.transport().getTempo());
        if (bpm > 0.0) {
            project.transport().getTempoAtom().setValue(bpm);
        }
        setLength(length);
        modified = true;
    }

    public void complete() {
        mComplete = project != null;
    }

    public boolean isComplete() {
        return mComplete;
    }

    public Project2 getProject() {
        return project;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name != null ? name : "";
    }

    public List<String> getTags() {
        return mTags;
    }

    public double getTempo() {
        return clipTempo;
    }

    public void setTempo(double bpm) {
        clipTempo = bpm;
    }

    public double getLength() {
        return beatLength;
    }

    public void setLength(double length) {
        applyBeatLength(length);
    }

    protected void applyBeatLength(double newBeatLength) {
        beatLength = newBeatLength;
    }

    /** The length in beats that the file metadata states. */
    protected double getTotalLength0() {
        return beatLength;
    }

    public boolean isModified() {
        return modified;
    }

    public void refreshView() {
    }

    public void onRelease() {
        mReleased = true;
        project = null;
    }

    public boolean isReleased() {
        return mReleased;
    }

    public void validate() throws InvariantFailedException {
        if (project == null) {
            throw new InvariantFailedException("Clip document has no project");
        }
    }

    /** Reads the length and tempo of the clip from the stored document. */
    public void deserialize(ObjectReader serialized) throws InvalidDocumentException, IOException {
        final Object length = serialized.getValue("beat_length");
        if (length instanceof Number) {
            beatLength = ((Number) length).doubleValue();
        }
        final Object tempo = serialized.getValue("tempo");
        if (tempo instanceof Number) {
            clipTempo = ((Number) tempo).doubleValue();
        }
        if (project == null) {
            throw new InvalidDocumentException("Clip document without a project");
        }
    }

    /**
     * Writes the notes of the clips of the document's tracks as a standard MIDI file: a first track with the
     * tempo and time signature, then one track per track of the document (type 1), or all notes in one track
     * (type 0) when flattening. High quality writes 960 ticks per beat instead of 480.
     */
    public void writeToFile(File file, boolean flattenNotes, boolean highQuality) {
        final int resolution = highQuality ? HIGH_QUALITY_RESOLUTION : RESOLUTION;
        try {
            final Sequence sequence = new Sequence(Sequence.PPQ, resolution);
            final Track conductor = sequence.createTrack();
            final TransportSource transport = project.transport();
            final double bpm = clipTempo > 0.0 ? clipTempo : transport.getTempo();
            final int microsPerBeat = (int) Math.round(60_000_000.0 / bpm);
            conductor.add(new MidiEvent(new MetaMessage(0x51, new byte[]{(byte) (microsPerBeat >> 16),
                (byte) (microsPerBeat >> 8), (byte) microsPerBeat}, 3), 0));
            final TimeSignatureAtom signature = transport.getSignatureAtom();
            conductor.add(new MidiEvent(new MetaMessage(0x58, new byte[]{(byte) signature.numerator(),
                (byte) Integer.numberOfTrailingZeros(signature.denominator()), 24, 8}, 4), 0));
            final Track single = flattenNotes ? conductor : null;
            for (final Object node : project.rootFolder().childTracks()) {
                final List<NoteTrack> tracks = node instanceof FolderTrackSource
                    ? ((FolderTrackSource) node).allTracks() : List.of((NoteTrack) node);
                for (final NoteTrack track : tracks) {
                    if (track.isMaster() || track.isReturn()) {
                        continue;
                    }
                    final List<MidiClip> clips = new ArrayList<>();
                    for (final Clip2 clip : track.clipLanes().items()) {
                        if (clip instanceof MidiClip) {
                            clips.add((MidiClip) clip);
                        }
                    }
                    if (clips.isEmpty()) {
                        continue;
                    }
                    final Track out = single != null ? single : sequence.createTrack();
                    final String name = !track.name().isEmpty() ? track.name() : clips.get(0).getName();
                    if (single == null && !name.isEmpty()) {
                        final byte[] text = name.getBytes(StandardCharsets.US_ASCII);
                        out.add(new MidiEvent(new MetaMessage(0x03, text, text.length), 0));
                    }
                    for (final MidiClip clip : clips) {
                        writeNotes(clip, out, resolution);
                    }
                }
            }
            MidiSystem.write(sequence, flattenNotes ? 0 : 1, file);
        } catch (InvalidMidiDataException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Adds the notes of the clip that lie within it, at their time on the arrangement. */
    private static void writeNotes(MidiClip clip, Track out, int resolution) throws InvalidMidiDataException {
        final double offset = clip.getOffset();
        for (final Object item : clip.noteTimeline().getNoteRecord().events()) {
            final NoteEvent note = (NoteEvent) item;
            final double start = note.getPosition();
            if (start < clip.playStart() || start >= clip.playStart() + clip.duration()) {
                continue;
            }
            final long on = Math.round((offset + start) * resolution);
            final long off = Math.max(on + 1, Math.round((offset + note.getEnd()) * resolution));
            final int velocity = Math.max(1, Math.min(127, (int) Math.round(note.velocity() * 127.0)));
            out.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, note.getChannel(), note.getKey(), velocity), on));
            out.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, note.getChannel(), note.getKey(), 0), off));
        }
    }

    /**
     * Reads the standard MIDI file into this document, replacing its content; MIDI holds no files, so
     * {@code fileRoot} and {@code warpEnabled} change nothing of what is read.
     */
    public void importWithSettings(File file, File fileRoot, boolean warpEnabled) throws IOException {
        final MidiClipImporter imported;
        try {
            imported = MidiClipImporter.fromMidiFile(file, clipTempo > 0.0 ? clipTempo : 120.0, null);
        } catch (InvalidMidiDataException e) {
            throw new IOException(file.getName() + " is not a MIDI file", e);
        }
        prepare();
        setupProject(imported.getProject(), imported.getLength(), imported.getTempo());
        setName(com.drarovan.base.io.FileNameUtil.getBaseName(file));
        keepFileLocations = false;
        complete();
    }
}
