package unnamed;

import java.util.List;

/** The note sources a track plays and records from. */
public interface NoteSourceCollection {
    List<NoteSource> sources();

    void add(NoteSource source);

    void remove(NoteSource source);
}
