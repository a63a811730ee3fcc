/*
 * Runs onset analysis of one audio file on the host's analysis pool, then posts the outcome to the
 * host's executor. run stores either the onsets or the caught exception. onFinished hands the
 * outcome to the callback.
 */
package unnamed;

import java.io.File;

/**
 * Finds the onsets of an audio file in the background and hands them to a callback on the analysis host thread.
 */
class OnsetLoadTask extends BackgroundTask {
    private final AnalysedAudio audio;
    private final File audioFile;
    private final File aubioCmd;
    private final ResultCallback callback;
    private Onsets result;
    private Exception error;

    OnsetLoadTask(AnalysedAudio audio, File audioFile, File aubioCmd, ResultCallback callback) {
        super(audio.getHost().getHost(), "Analysing onsets of " + audioFile.getName(), audio.getHost().analysisPool);
        this.audio = audio;
        this.audioFile = audioFile;
        this.aubioCmd = aubioCmd;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            result = audio.analyseOnsetsCached(audioFile, aubioCmd);
        } catch (OnsetAnalysisException | RuntimeException e) {
            error = e;
        }
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        // Both values are read once here and captured by the posted task. That task calls onResult
        // when onsets were found and onError otherwise.
        final Onsets onsets = result;
        final Exception failure = error;
        audio.getHost().getExecutor().asyncExec(() -> {
            if (onsets != null) {
                callback.onResult(onsets);
            } else {
                callback.onError(failure);
            }
        });
    }
}
