package unnamed;

/**
 * Told when an audio file that was being recorded is complete.
 */
public interface RecordingListener {
    void finishedRecording(AnalysedAudio audio, long modifiedTime, double duration);
}
