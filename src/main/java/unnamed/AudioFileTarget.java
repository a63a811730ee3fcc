package unnamed;

import java.util.List;

/**
 * Where imported audio files go: a track or lane that inserts them as clips.
 */
public interface AudioFileTarget {
    String getName();

    /**
     * Inserts audio files, one after another.
     *
     * @param files the files, as {@link com.drarovan.base.io.SampleFile}s
     * @param index where the first one goes
     */
    void insertFiles(List files, int index);
}
