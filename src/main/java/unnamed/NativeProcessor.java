package unnamed;

/** The processor of the audio engine that fills a buffer's native state. */
public interface NativeProcessor {
    /** Restarts the processor, so that it allocates the buffer's native state anew (after a change of size). */
    void requestRestart();
}
