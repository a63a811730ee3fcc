package unnamed;

/** The recorded notes of an instrument clip. */
public class NoteTimelineSource {
    private final NoteRecord mRecord = new NoteRecord();

    public NoteRecord noteData() {
        return mRecord;
    }

    public NoteRecord getNoteRecord() {
        return mRecord;
    }
}
