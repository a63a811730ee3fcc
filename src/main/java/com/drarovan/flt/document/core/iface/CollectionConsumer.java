package com.drarovan.flt.document.core.iface;

import java.util.List;

import unnamed.BooleanTarget;
import unnamed.ClipSlot3;
import unnamed.Listener2;
import unnamed.ObjectValue;
import unnamed.ObservableValue;
import unnamed.StringValueTarget;

/**
 * A scene of a document as controllers see it: its own slot across the tracks, which takes in the clips of the
 * tracks' slots in its row. Its state follows theirs: it plays while one of its clips plays.
 */
public interface CollectionConsumer extends ClipSlot3 {
    StringValueTarget getNameSource();

    String getName();

    /** The name the program shows (the name, or a made-up one for a scene without a name). */
    String getDisplayName();

    ObjectValue getColor();

    /** The scene's colour as a value that tells of changes. */
    ObjectValue getColorSource();

    /** The index of the scene's colour in the palette, -1 for a colour of its own. */
    int getColorIndex();

    boolean hasCustomColor();

    /** Whether the scene is queued to launch. */
    BooleanTarget getQueuedSource();

    /** The clips of the scene as a value (a list) that tells of changes. */
    ObservableValue getClips();

    /** The clips of the scene now. */
    List getClipList();

    /** The number of the scene's clips as a value (a list whose size counts) that tells of changes. */
    ObservableValue getClipCountSource();

    boolean hasContent();

    boolean isPlaying();

    boolean isPlaybackQueued();

    boolean isRecording();

    /** Takes the clips of the other slot's row (the other slot keeps none). */
    void moveFrom(ClipSlot3 other);

    void addNameListener(Listener2 listener);

    void removeNameListener(Listener2 listener);

    void addIsPlayingListener(Listener2 listener);

    void removeIsPlayingListener(Listener2 listener);

    void addQueuedListener(Listener2 listener);

    void removeQueuedListener(Listener2 listener);

    void addPlaybackQueuedListener(Listener2 listener);

    void removePlaybackQueuedListener(Listener2 listener);

    void addHasContentListener(Listener2 listener);

    void removeHasContentListener(Listener2 listener);

    void addRecordingListener(Listener2 listener);

    void removeRecordingListener(Listener2 listener);
}
