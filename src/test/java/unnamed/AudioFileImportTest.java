/*
 * Checks that importing a mix of folders and files hands the target only the audio files. A
 * folder's direct audio files and a single file with an upper-case extension are kept, while a
 * text file and a file in a subfolder are left out. The target records the files and the insert
 * index it receives. The expected order puts the folder's files before the single file, as the
 * sources are given.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.io.SampleFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Sample import: the audio files of the chosen files and folders go to the target. */
class AudioFileImportTest {
    @TempDir
    Path dir;

    @Test
    void importsTheAudioFilesOfFoldersAndFiles() throws Exception {
        final File folder = dir.resolve("drums").toFile();
        new File(folder, "more").mkdirs();
        for (String name : new String[] {"kick.wav", "snare.mp3", "notes.txt", "more/hat.wav"}) {
            // Each file holds only four zero bytes and is still imported, so the choice rests on
            // names.
            Files.write(new File(folder, name).toPath(), new byte[4]);
        }
        final File single = dir.resolve("bass.WAV").toFile();
        Files.write(single.toPath(), new byte[4]);

        final List inserted = new ArrayList();
        final int[] at = new int[1];
        final AudioFileTarget target = new AudioFileTarget() {
            @Override
            public String getName() {
                return "Import audio";
            }

            @Override
            public void insertFiles(List files, int index) {
                inserted.addAll(files);
                at[0] = index;
            }
        };

        final AudioFileImport action = new AudioFileImport(Project2.newProject(),
                Arrays.asList(SourceEntry.of(folder), SourceEntry.of(single)), new ImportContext(0), target, 3);
        assertEquals("Import audio", action.getName());
        action.perform();

        final List names = new ArrayList();
        for (Object file : inserted) names.add(((SampleFile) file).getName());
        assertEquals(Arrays.asList("kick.wav", "snare.mp3", "bass.WAV"), names);
        // The insert index 3 given to the action is passed through unchanged.
        assertEquals(3, at[0]);
    }
}
