package unnamed;

import com.drarovan.base.io.FileLocation;
import com.drarovan.base.io.SampleFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The host of audio file analysis. Each analysed file has a folder named by its content hash below the analysis
 * folder, holding its info file, min/max data, onsets and (for files that are no WAV) its conversion for playback.
 * Results are handed on the analysis host thread; the analysis itself runs on the analysis pool.
 */
public class FileAnalyzer {
    /** Runs work on the analysis host thread. */
    public static final class HostExecutor {
        private final ExecutorService thread;
        private volatile Thread hostThread;

        HostExecutor() {
            thread = Executors.newSingleThreadExecutor(runnable -> {
                final Thread t = new Thread(runnable, "Audio analysis host");
                t.setDaemon(true);
                hostThread = t;
                return t;
            });
        }

        public void asyncExec(Runnable task) {
            thread.execute(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Check.log.error("Error on the audio analysis host thread", e);
                }
            });
        }

        boolean isHostThread() {
            return Thread.currentThread() == hostThread;
        }
    }

    /** Converts and summarises audio files. */
    final ExecutorService analysisPool;
    /** Runs the analysis tasks that callers start. */
    final ExecutorService taskGroup;

    private final File analysisRoot;
    private final File tempDir;
    private final TaskHost host;
    private final File defaultAubioCommand;
    private final HostExecutor executor = new HostExecutor();
    private final ContentHasher hasher = new ContentHasher();
    private final CacheRepository sampleRepository = new CacheRepository();
    private final CacheRepository minMaxRepository = new CacheRepository();
    private final Map analysed = new HashMap();

    /**
     * @param analysisRoot        the folder of the analysis folders
     * @param host                shows the running analysis tasks
     * @param defaultAubioCommand the onset program of aubio
     */
    public FileAnalyzer(File analysisRoot, TaskHost host, File defaultAubioCommand) {
        this.analysisRoot = analysisRoot;
        this.tempDir = new File(analysisRoot, "temp");
        this.host = host;
        this.defaultAubioCommand = defaultAubioCommand;
        analysisPool = daemonPool("Audio analysis", 2);
        taskGroup = daemonPool("Audio analysis task", 4);
    }

    /**
     * aubio's onset program: the one named by the environment variable DRAROVAN_AUBIOONSET, else "aubioonset" on
     * the PATH (Debian package aubio-tools).
     */
    public static File findAubioOnset() {
        final String configured = System.getenv("DRAROVAN_AUBIOONSET");
        if (configured != null && new File(configured).canExecute()) return new File(configured);
        final String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                final File file = new File(dir, "aubioonset");
                if (file.canExecute()) return file;
            }
        }
        return new File("/usr/bin/aubioonset");
    }

    private static ExecutorService daemonPool(String name, int threads) {
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), runnable -> {
            final Thread t = new Thread(runnable, name);
            t.setDaemon(true);
            return t;
        });
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    /** Analyses a file in the background (an {@link AnalyzeFileTask}) and hands the result to the callback. */
    public void analyzeAsync(FileLocation file, ResultCallback callback) {
        new AnalyzeFileTask(this, file, callback).start();
    }

    /**
     * The analysis of an audio file: read from its analysis folder, or made now (its info file written and its
     * background analysis started). Must not run on the host thread.
     */
    public AnalysedAudio analyze(FileLocation location) throws IOException {
        final File file = location.getFile();
        final byte[] hash = hasher.hash(file);
        final String key = HexUtil.toHex(hash);
        synchronized (analysed) {
            final AnalysedAudio known = (AnalysedAudio) analysed.get(key);
            if (known != null) return known;
        }
        final AnalysedAudio audio = AnalysedAudio.open(this, getAnalysisDirForHash(key), hash, file.lastModified(),
                new SampleFile(file));
        synchronized (analysed) {
            final AnalysedAudio known = (AnalysedAudio) analysed.putIfAbsent(key, audio);
            return known != null ? known : audio;
        }
    }

    /** Keeps the analysis of a file that was recorded, under the recorded file's content hash. */
    void addRecorded(AnalysedAudio audio, File recordedFile) {
        synchronized (analysed) {
            analysed.put(audio.getAnalysisDir().getName(), audio);
        }
    }

    public boolean isHostThread() {
        return executor.isHostThread();
    }

    public HostExecutor getExecutor() {
        return executor;
    }

    public TaskHost getHost() {
        return host;
    }

    public File getTempDir() {
        return tempDir;
    }

    public ContentHasher getHasher() {
        return hasher;
    }

    public File getAnalysisDirForHash(String hash) {
        return new File(analysisRoot, hash);
    }

    public CacheRepository getSampleRepository() {
        return sampleRepository;
    }

    public CacheRepository getMinMaxRepository() {
        return minMaxRepository;
    }

    public File getDefaultAubioCommand() {
        return defaultAubioCommand;
    }
}
