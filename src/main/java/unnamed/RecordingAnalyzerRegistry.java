/*
 * Keeps one process-wide list of the analyzers of recordings in progress; RecordingAnalyzer.finish
 * removes itself from it. Every access locks the single instance, and getAnalyzers returns a copy
 * that callers can loop over while others add or remove.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The analyzers of the files being recorded now.
 */
public class RecordingAnalyzerRegistry {
    private static final RecordingAnalyzerRegistry INSTANCE = new RecordingAnalyzerRegistry();

    private final List analyzers = new ArrayList();

    public static RecordingAnalyzerRegistry instance() {
        return INSTANCE;
    }

    /**
     * The list keeps duplicates, and remove takes out only one entry.
     */
    public synchronized void add(RecordingAnalyzer analyzer) {
        analyzers.add(analyzer);
    }

    public synchronized void remove(RecordingAnalyzer analyzer) {
        analyzers.remove(analyzer);
    }

    public synchronized List getAnalyzers() {
        return new ArrayList(analyzers);
    }
}
