package com.drarovan.flt.document.core.iface;

import com.drarovan.ramona.core.ChangeEvent;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.BitDepth;
import unnamed.BooleanTarget;
import unnamed.DeviceParameter;
import unnamed.DocumentConnection;
import unnamed.DocumentView;
import unnamed.FaderTap;
import unnamed.Mp3Quality;
import unnamed.NoteSource;
import unnamed.OpusQuality;
import unnamed.SampleFormat;
import unnamed.VorbisQuality;
import unnamed.DocumentSelection;
import unnamed.DocumentSelections;
import unnamed.SceneHost;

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

    /** The group that holds the document's top level tracks ({@link #getGroupTrackDocument()}). */
    default GroupTrackDocument getRootGroup() {
        return getGroupTrackDocument();
    }

    /** How the document is shown: its view mode, arranger and export range. */
    default DocumentView getView() {
        return DocumentView.of(this);
    }

    /** The root object of the document's model, whose changes {@code ChangeEvent.of} reports; null without one. */
    default Object getModel() {
        return null;
    }

    /**
     * Renders each track over the range (in beats) into the file of the same index, in each format switched on: WAV
     * in the sample format, FLAC in its bit depth, Opus, MP3 and Vorbis in their qualities.
     */
    void exportAudio(List tracks, String[] paths, boolean wav, boolean flac, BitDepth flacBitDepth, boolean opus,
            OpusQuality opusQuality, boolean mp3, Mp3Quality mp3Quality, boolean vorbis, VorbisQuality vorbisQuality,
            double start, double end, FaderTap faderTap, SampleFormat sampleFormat, boolean dither, boolean normalize,
            int renderMode);

    /** What holds the document's scenes; a document without scenes has no scene bank target. */
    default SceneHost getSceneHost() {
        return () -> null;
    }

    /** The group that holds the document's scenes; null for a document without scenes. */
    default GroupTrackDocument scenes() {
        return null;
    }

    /** The selections the document keeps for its window; null without a window. */
    default DocumentSelections selections() {
        return null;
    }

    /** The selection of the document's window; null without a window. */
    default DocumentSelection getSelection() {
        return null;
    }

    /** The document whose window shows the panels of this one. */
    default Document getPanelHost() {
        return this;
    }

    /**
     * Starts an edit made of several changes (named for the undo history); the document tells of it as one change when
     * it ends.
     */
    default void beginTransaction(String name, boolean merge) {
    }

    /** Ends the edit begun with {@link #beginTransaction}. */
    default void endTransaction(boolean merge) {
    }

    /** What edits the document's content as the user would (its clipboard); null for a document without one. */
    default unnamed.DocumentEditor getEditor() {
        return null;
    }

    /** Finds the files of the document's file types by paths of their own; null when the document has none. */
    default com.drarovan.flt.document.file.FileTypeHandler getFileTypeHandler() {
        return null;
    }
}
