package unnamed;

import com.drarovan.base.platform.NativeMemoryView;

/**
 * A buffer whose state the audio engine shares through native memory: the engine writes it and the program reads it
 * (and writes it back when the engine's processor is restarted).
 */
public interface NativeStateBuffer {
    /** The size in bytes of the native state. */
    int nativeStateSize();

    /** Reads the state the engine wrote. */
    void readNativeState(NativeMemoryView view);

    /** Writes the state for the engine to start from. */
    void writeNativeState(NativeMemoryView view);

    /** Forgets what was read. */
    void reset();

    /** Whether the state has to be read on every update, even when it did not change. */
    boolean needsContinuousUpdates();
}
