package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Reads the files below folders once and keeps what was read, on disk, until the file changes. */
public interface CachedFileScanner {
    void scan(File folder);

    void scanFiltered(Predicate<File> filter);

    List getAll();

    void forEachFailure(Consumer consumer);

    List find(Object key, Comparator comparator);

    Object read(File file) throws IOException;
}
