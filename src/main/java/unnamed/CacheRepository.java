package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Shares open files that are read in blocks (audio files, analysis files) between their readers.
 */
public class CacheRepository {
    private final Map caches = new HashMap();

    /** The cache of a file, to be given back with {@link SampleFileCache#release()}. */
    public synchronized SampleFileCache getCache(File file) {
        final File key = file.getAbsoluteFile();
        SampleFileCache cache = (SampleFileCache) caches.get(key);
        if (cache == null) {
            cache = new SampleFileCache(this, key);
            caches.put(key, cache);
        }
        cache.claims++;
        return cache;
    }

    synchronized void release(SampleFileCache cache) {
        assert Check.check(cache.claims > 0);
        if (--cache.claims == 0) {
            caches.remove(cache.getFile());
            cache.close();
        }
    }
}
