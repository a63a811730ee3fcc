package unnamed;

/** Something that refers to the notes of one key and channel. */
public interface NoteReference {
    int getKey();

    int getChannel();
}
