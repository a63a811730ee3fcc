package unnamed;

import com.drarovan.base.io.SampleFile;

import java.util.concurrent.Executor;

/**
 * The background analysis of an audio file: converts it for playback when it is no WAV file and writes its min/max
 * data, reporting progress to its host.
 */
class AnalysisTask extends BackgroundTask implements ProgressMonitor {
    private final AnalysedAudio audio;
    private final FileAnalyzer.HostExecutor hostExecutor;
    private final SampleFile file;
    private volatile String message;

    AnalysisTask(AnalysedAudio audio, FileAnalyzer.HostExecutor hostExecutor, String name, Executor pool, SampleFile file) {
        super(audio.getHost().getHost(), name, pool);
        this.audio = audio;
        this.hostExecutor = hostExecutor;
        this.file = file;
    }

    /** Queues the analysis on its pool. */
    public void submit() {
        start();
    }

    @Override
    public void run() {
        audio.startAnalysis(file, this);
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
