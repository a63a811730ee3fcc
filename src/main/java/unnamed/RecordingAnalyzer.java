package unnamed;

import java.io.File;

/**
 * The analysis of an audio file while it is being recorded: min/max data of {@code levels} block sizes from
 * {@code blockSize} frames up, written to the temporary analysis folder until the recording is finished.
 */
public class RecordingAnalyzer {
    private final AnalysedAudio audio;
    private final File recordingDir;
    private final int blockSize;
    private final int levels;
    private final File analysisDir;
    private boolean finished;

    public RecordingAnalyzer(AnalysedAudio audio, File recordingDir, int blockSize, int levels, File analysisDir) {
        this.audio = audio;
        this.recordingDir = recordingDir;
        this.blockSize = blockSize;
        this.levels = levels;
        this.analysisDir = analysisDir;
        analysisDir.mkdirs();
    }

    public AnalysedAudio getAudio() {
        return audio;
    }

    public File getRecordingDir() {
        return recordingDir;
    }

    public File getAnalysisDir() {
        return analysisDir;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public int getLevels() {
        return levels;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Ends the analysis of the recording and then runs {@code callAfter}, if any. */
    public void finish(Runnable callAfter) {
        finished = true;
        RecordingAnalyzerRegistry.instance().remove(this);
        if (callAfter != null) {
            callAfter.run();
        }
    }
}
