package unnamed;

/** A clip as a slot or lane holds it. */
public interface ClipContainer extends ClipSource {

    String getName();

    ObjectValue color();

    double duration();

    void setDuration(double duration);

    default ObjectValue getColor() {
        return color();
    }

    /** Whether the clip has a colour of its own (not the one given when none was chosen). */
    default boolean hasCustomColor() {
        return !color().isDefault();
    }

    /** The clip's length in beats, as a value to read and set. */
    default SettableDoubleValue getLengthValue() {
        return new SettableDoubleValue() {
            @Override
            public double getDoubleValue() {
                return duration();
            }

            @Override
            public void setDoubleValue(double value) {
                setDuration(value);
            }
        };
    }

    // Playback: the engine plays clips and reports it; a clip the engine does not play is not playing, recording
    // or queued, and tells no one of changes.

    default boolean isPlaying() {
        return false;
    }

    default boolean isRecording() {
        return false;
    }

    default boolean isPlaybackQueued() {
        return false;
    }

    default void addPlayingListener(Listener2 listener) {
    }

    default void removePlayingListener(Listener2 listener) {
    }

    default void addRecordingListener(Listener2 listener) {
    }

    default void removeRecordingListener(Listener2 listener) {
    }

    default void addPlaybackQueuedListener(Listener2 listener) {
    }

    default void removePlaybackQueuedListener(Listener2 listener) {
    }

    default void addNameListener(Listener2 listener) {
    }

    default void removeNameListener(Listener2 listener) {
    }
}
