/*
 * Keeps a project's settings: one note-name formatter held for the settings' whole life, and a
 * sample rate that can be changed.
 */
package unnamed;

/** Settings of a project. */
public class ProjectSettings {
    private final NoteNameFormatter mNoteNamer = new NoteNameFormatter();

    public NoteNameFormatter getNoteNamer() {
        return mNoteNamer;
    }

    /**
     * Starts at 48000.0 until setSampleRate replaces it; the setter stores whatever value it is
     * given.
     */
    private double mSampleRate = 48000.0;

    public double getSampleRate() {
        return mSampleRate;
    }

    public void setSampleRate(double sampleRate) {
        mSampleRate = sampleRate;
    }
}
