package unnamed;

import com.drarovan.base.io.SampleFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the audio files of an entry chosen for import: the file itself when it is an audio file, or the audio files
 * of a folder and its subfolders (as deep as the import context allows), in name order.
 */
public class AudioFileScanner {
    private final ImportContext context;

    private AudioFileScanner(ImportContext context) {
        this.context = context;
    }

    public static AudioFileScanner forContext(ImportContext context) {
        return new AudioFileScanner(context);
    }

    /** The audio files of the entry, as {@link SampleFile}s. */
    public List scan(SourceEntry entry) {
        final List result = new ArrayList();
        collect(entry.getFile(), context.getFolderDepth(), result);
        return result;
    }

    private static void collect(File file, int depth, List result) {
        if (file.isDirectory()) {
            if (depth < 0) return;
            final File[] children = file.listFiles();
            if (children == null) return;
            Arrays.sort(children);
            for (File child : children) {
                if (!child.isHidden()) collect(child, child.isDirectory() ? depth - 1 : depth, result);
            }
        } else if (isAudioFile(file)) {
            result.add(new SampleFile(file));
        }
    }

    /** Whether the file is of a type whose loader reads audio. */
    public static boolean isAudioFile(File file) {
        final FileLoader type = FileLoader.typeOf(file);
        return type != null && type.getAudioFormat() != null;
    }
}
