package unnamed;

/** A clip as the launcher plays it: it can be launched. */
public interface ClipEvent {
    /** Starts the clip, at the next step of its launch quantization when quantized. */
    void launch(boolean quantized);
}
