package unnamed;

import com.drarovan.base.io.FileLocation;

import java.io.IOException;

class AnalyzeFileTask extends BackgroundTask {

    private final FileAnalyzer analyzer;
    private final FileLocation file;
    private final ResultCallback callback;
    private AnalysedAudio result;
    private IOException error;

    public AnalyzeFileTask(FileAnalyzer analyzer, FileLocation file, ResultCallback callback) {
        super(analyzer.getHost(), "Analyzing file " + file.getName(), analyzer.taskGroup);
        this.analyzer = analyzer;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            this.result = analyzer.analyze(file);
        } catch (IOException e) {
            error = e;
        }
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        if (result != null) {
            callback.onResult(result);
        } else {
            callback.onError(error);
        }
    }
}
