package unnamed;

/** A clip as a slot or lane holds it. */
public interface ClipContainer extends ClipSource, ClipEvent {

    String getName();

    ObjectValue color();

    double duration();

    void setDuration(double duration);

    /** What the clip belongs to (its document, the launcher slot holding it), or the clip, as the type asks; else null. */
    Object getAdapter(Class type);

    /** The track the clip is on. */
    NoteTrack getTrack();

    /** Repeats the clip's content once after it. */
    void duplicateContent();

    /** Moves the clip's notes (or its pitch) by the semitones. */
    void transpose(int semitones);

    ClipSettings getSettings();

    /** Whether a launch waits for the next step of quantization counted from the loop start. */
    BooleanTarget useLoopStartAsQuantizationReference();

    /** Whether a launch continues from the position of the clip playing on the track. */
    BooleanTarget launchLegato();

    /** How the clip starts when launched ({@link LaunchModeType}). */
    com.drarovan.ramona.core.EnumValueTarget launchMode();

    /** The grid a launch of the clip waits for ({@link LaunchQuantization}). */
    com.drarovan.ramona.core.EnumValueTarget launchQuantization();

    /** Whether the clip has a colour of its own. */
    default boolean colorEnabled() {
        return hasCustomColor();
    }

    /** Launches the launcher slot holding the clip. */
    @Override
    default void launch(boolean quantized) {
        final ClipContent2 slot = (ClipContent2) getAdapter(ClipContent2.class);
        if (slot != null) {
            slot.launch(quantized);
        }
    }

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
