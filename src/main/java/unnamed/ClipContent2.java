package unnamed;

/**
 * The launcher slot of a track in a scene: it holds a clip or nothing, and can be armed to record one.
 */
public interface ClipContent2 extends ClipSlot3 {
    /** The clip in the slot, or null. */
    ClipContainer getClip();

    /** Tells of each change of the slot's clip (an {@link Event} with the old and the new clip). */
    void addClipListener(Listener2 listener);

    void removeClipListener(Listener2 listener);

    boolean isRecordingQueued();

    void addRecordingQueuedListener(Listener2 listener);

    void removeRecordingQueuedListener(Listener2 listener);

    /** Records a clip into the slot. */
    void record();

    /** Puts an empty clip into the slot. */
    void createClip();

    void deleteClip();

    /** Makes the slot's content (an empty clip to record or draw into). */
    void createContent();

    void setArmed(boolean armed);

    /** The length (beats) of the clip the slot is to make. */
    void setLength(int lengthInBeats);

    void useDefaultLength();
}
