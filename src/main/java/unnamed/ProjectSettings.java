package unnamed;

/** Settings of a project. */
public class ProjectSettings {
    private final NoteNameFormatter mNoteNamer = new NoteNameFormatter();

    public NoteNameFormatter getNoteNamer() {
        return mNoteNamer;
    }
}
