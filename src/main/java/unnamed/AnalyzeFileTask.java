/*
 * Analyses a file as a background task and passes the outcome to a callback. run stores either the
 * analysis result or the IOException in fields, and onFinished reads those fields after the
 * superclass hook, so it relies on run having completed first. It calls onResult when a result
 * exists and onError otherwise.
 */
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

    /**
     * Analyses the file of a tracked document with the program's analyser; when done, the document's listeners hear a
     * change of it.
     */
    public AnalyzeFileTask(FileDocumentTracker tracker, com.drarovan.flt.app.AppContext context, String name,
            java.io.File file, com.drarovan.ramona.core.ChangeEvent changeEvent) {
        // On success this callback ignores the result value and only fires enter then exit on the
        // change event.
        this(context.getFileAnalyzer(), new FileLocation(file), new ResultCallback() {
            @Override
            public void onResult(Object result) {
                changeEvent.fireEnter();
                changeEvent.fireExit();
            }

            @Override
            public void onError(Exception error) {
                context.showError(tracker, "Could not analyse " + file + ": " + error.getMessage());
            }
        });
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
        // If analyze returns null without throwing, this takes the error branch and onError
        // receives null.
        if (result != null) {
            callback.onResult(result);
        } else {
            callback.onError(error);
        }
    }
}
