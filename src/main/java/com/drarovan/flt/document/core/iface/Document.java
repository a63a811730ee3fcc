package com.drarovan.flt.document.core.iface;

import com.drarovan.ramona.core.ChangeEvent;

import java.util.Map;
import java.util.UUID;

import unnamed.BooleanTarget;
import unnamed.DeviceParameter;
import unnamed.DocumentConnection;
import unnamed.NoteSource;

/**
 * An open document (a project) as the parts of the program that work on it see it.
 */
public interface Document {

    boolean isValid();

    boolean isDisposed();

    /** A frozen document is being closed and no longer changes. */
    boolean isFrozen();

    /** Fired around every change of the document. */
    ChangeEvent getChangeEvent();

    /**
     * Connects a controller to the document; the document keeps the controller's settings under its key and index.
     */
    DocumentConnection connectController(String key, UUID id, int index, Map<String, String> connectionSettings, boolean active);

    /** Creates the document side of a controller's note input, which tracks record and monitor. */
    NoteSource createNoteSource(int engineNoteInputId);

    /** The group that holds the document's top level tracks. */
    GroupTrackDocument getGroupTrackDocument();

    /** Adds a scene made of the launcher clips that are playing. */
    void createSceneFromPlayingLauncherClips();

    /** The volume of the cue (pre-listening) output. */
    DeviceParameter getCueVolumeAtom();

    /** How much of the main mix the cue output also plays. */
    DeviceParameter getCueMixAtom();

    BooleanTarget getHasSoloedTracks();

    BooleanTarget getHasMutedTracks();

    BooleanTarget getHasArmedTracks();
}
