/*
 * Builds and manages an in-memory clip document: a small private project holding one track, a
 * track group or a pasted time range. The content can come from a saved clip file, an external
 * clip importer, an existing clip, track or selection, or a Standard MIDI File. Apart from
 * loadFromFile, the factories construct an instance, directly or by delegation, fill its project
 * through one private loader that begins with prepare(), and then call complete(). The MIDI path
 * walks every event of every file track and collects notes, controller, pitch-bend and
 * channel-pressure points, and tempo and signature changes into per-slot clips, then places those
 * clips under one track or group. Once built, the document can be serialized with metadata, pasted
 * into another project at a slot, track or time, or copy its tempo and time-signature automation
 * into a target project under an undoable operation.
 */
package unnamed;

import com.drarovan.base.io.FileNameUtil;
import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.SerializationException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.base.sound.GmProgramNames;
import com.drarovan.extension.importer.ClipFileImporter;
import com.drarovan.flt.document.api.document.ApiProject;
import com.drarovan.flt.document.core.master.device.DeviceDefinition;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.file.ClipFileFormat;
import com.drarovan.flt.document.file.DocumentFileFormat;
import com.drarovan.flt.file.format.MetaDataFields;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ObjectTraversal;
import com.drarovan.ramona.core.UndoableOperation;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.ObjectReader;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiFileFormat;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * Holds the clip's project in the inherited project field and remembers where the content came
 * from. The scene count of the root folder separates clip- or track-sourced documents, which have
 * scenes, from time-range documents, which have none. sourceClip and sourceTrack are set only by
 * loadFromClip and loadFromTrack respectively.
 */
public class MidiClipImporter extends ClipDocumentBase implements ClipContent
{

    /**
     * Device definition looked up for every imported MIDI track that has notes; when
     * DeviceDefinition.find returns null or throws, the track is left without an instrument.
     */
    private static final UUID instrumentDeviceUuid = UUID.fromString("a9ffacb5-33e9-4fc7-8621-b1af31e410ef");

    /**
     * Reads a project clip document into memory.
     *
     * @param file file to load
     * @return clip file in memory
     */
    public static MidiClipImporter loadFromFile(final File file) throws CannotConvertTypeException,
            InvalidClassIdentifierException,
            InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException,
            InvalidCharInStringException, UnknownStringEncodingException,
            UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException,
            InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException,
            InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException,
            UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException,
            ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
            CannotReadAbstractObjectException, CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException,
            NullValueNotAllowedException, StringTooLongException, StringTooShortException,
            UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException,
            UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException
    {
        // Delegates parsing to the shared ClipFileFormat instance; the cast assumes that format
        // yields a MidiClipImporter and fails with ClassCastException otherwise.
        return (MidiClipImporter) ClipFileFormat.getInstance().read(file);
    }

    /**
     * Runs an external clip importer against a fresh document; any IOException from the importer,
     * or from the single-track, no-scene and non-empty checks in importClipFile, propagates before
     * complete() is reached.
     */
    public static MidiClipImporter importFromClipFile(final ClipFileImporter importer, final File file) throws IOException, RecordingException {
        final MidiClipImporter importedClip = new MidiClipImporter();
        importedClip.importClipFile(importer, file);
        importedClip.complete();
        assert AssertUtil.check(importedClip.isComplete());

        return importedClip;
    }

    /**
     * Copies one existing clip into a new document; the assertions afterwards require a
     * clip-sourced document to report a ClipSlot2 source item and a non-null clip.
     */
    public static MidiClipImporter fromClip(final Clip2 clip) throws RecordingException {
        final MidiClipImporter importedClip = new MidiClipImporter();
        importedClip.loadFromClip(clip);
        importedClip.complete();
        assert AssertUtil.check(importedClip.isComplete());
        assert AssertUtil.check(importedClip.hasClipSource());
        assert AssertUtil.check(importedClip.getClip() != null);

        return importedClip;
    }

    /**
     * Dispatches on the concrete item type: a ClipSlot2 becomes a clip copy, and every other item
     * is cast to ClipTrack, so any other ClipItem type fails with ClassCastException.
     */
    public static MidiClipImporter fromClipItem(final ClipItem selectedItem) throws RecordingException {
        if (selectedItem instanceof ClipSlot2) {
            final Clip2 clip = ((ClipSlot2) selectedItem).getClip();
            assert AssertUtil.check(clip != null);
            return MidiClipImporter.fromClip(clip);
        } else {
            return MidiClipImporter.fromTrack((ClipTrack) selectedItem);
        }
    }

    /**
     * Copies a whole track, with all its clips, into a new group inside the document's project.
     */
    public static MidiClipImporter fromTrack(final ClipTrack track) throws RecordingException {
        final MidiClipImporter importedClip = new MidiClipImporter();
        importedClip.loadFromTrack(track);
        importedClip.complete();
        assert AssertUtil.check(importedClip.isComplete());
        return importedClip;
    }

    /**
     * Encodes selected clips as a project clip document.
     *
     * @param node track or group track
     * @param startTime absolute union start time
     * @param endTime absolute union end time
     * @return clips as project
     */
    public static MidiClipImporter fromTimeRange(final TimelineNode node,final double startTime, final double endTime) throws RecordingException {
        // Copies the span from startTime to endTime of the given node; the result holds no scenes,
        // so the paste methods later treat it as a node range of beatLength beats rather than as a
        // single item.
        final MidiClipImporter importedClip = new MidiClipImporter();
        importedClip.loadFromClipSlot(node, startTime, endTime);
        importedClip.complete();
        assert AssertUtil.check(importedClip.isComplete());
        return importedClip;
    }

    /**
     * Encodes selected clips as a project clip document.
     *
     * @param selection clips to encode
     * @return clips as project
     */
    public static MidiClipImporter fromSelection(final ClipSelection selection) throws RecordingException {
        // Uses only the selection's node, start and end, so a selection is always imported as a
        // time range.
        return MidiClipImporter.fromTimeRange(selection.getNode(), selection.getStart(), selection.getEnd());
    }

    /**
     * Builds a document from a Standard MIDI File; bpm is used only to convert timecode-based
     * files to beats, and a null converter skips all measure snapping.
     */
    public static MidiClipImporter fromMidiFile(final File midiFile, final double bpm, final TimeConverter c) throws IOException, InvalidMidiDataException {
        final MidiClipImporter importedClip = new MidiClipImporter();
        importedClip.importMidiFile(midiFile, bpm, c);
        importedClip.complete();
        assert AssertUtil.check(importedClip.isComplete());
        return importedClip;
    }

    /**
     * Recognises the MIDI Set Tempo meta event: six bytes in total, status 0xFF, type 81 and a
     * data length of 3. It returns the three data bytes as one big-endian 24-bit number, or -1 for
     * any other message. Example: bytes FF 51 03 07 A1 20 give 0x07A120 = 500000.
     */
    public static int parseTempoMessage(final MidiMessage msg) {
        if (msg.getLength() != 6 || msg.getStatus() != 0xff) {
            return -1;
        }

        final byte[] data = msg.getMessage();
        if ((data[1] & 0xff) != 81 || data[2] != 3) {
            return -1;
        }

        return (data[5] & 0xff) | (data[4] & 0xff) << 8 | (data[3] & 0xff) << 16;
    }

    /**
     * Divides 60,000,000 by the argument, which turns a Set Tempo value in microseconds per
     * quarter note into beats per minute and back; 500000 gives 120. Input of zero or less is
     * replaced by 1.0, so the result is never infinite or negative.
     */
    public static double bpmToMillisPerBeat(double bpm) {
        if (bpm <= 0.0) {
            bpm = 1.0;
        }
        return 60_000_000.0 / bpm;
    }

    /**
     * Matches only the End of Track meta event: exactly three bytes, status 0xFF, type 47 and a
     * zero data length.
     */
    public static boolean isEndOfTrack(final MidiMessage msg) {
        if (msg.getLength() != 3 || msg.getStatus() != 0xff) {
            return false;
        }

        final byte[] data = msg.getMessage();
        if ((data[1] & 0xff) != 47 || data[2] != 0) {
            return false;
        }
        return true;
    }

    /**
     * Works in two passes. The event loop fills the importedTracks slots and the point maps. The
     * second loop turns each slot into an instrument track under the root or a new group, attaches
     * automation lanes and snaps ends. Throws IOException when the root does not end up with
     * exactly one child.
     */
    private void importMidiFile(final File midiFile, final double bpm, final TimeConverter converter) throws IOException, InvalidMidiDataException {
        super.prepare();
        final Project2 project = Project2.newProject();

        final TransportSource transport = project.getTransport();

        // The root is cut to one track; noteTrack, fetched just before, later receives the
        // signature lane, and the first track's first clip slot receives the tempo clip.
        final FolderTrackSource rootFolder = project.getRootFolder();
        final NoteTrack noteTrack = rootFolder.getFirstTrack();
        rootFolder.setTrackCount(1);

        final TimeSignatureAtom signatureAtom = transport.getSignatureAtom();
        final ParameterRef signatureRef = ParameterRefs.of(signatureAtom);

        final ParameterValue signatureValue = (ParameterValue) signatureRef.getValue();
        // signaturePoints stays null until a second valid time signature appears; the first one
        // only sets the transport atom.
        PointSeries signaturePoints = null;
        boolean isFirstTimeSignature = true;

        // The file's base name names both the folder's clip and its track, and it is the fallback
        // name for unnamed imported clips.
        final String clipName = FileNameUtil.getBaseName(midiFile);
        rootFolder.setClipName(clipName);

        rootFolder.getTrack(0).setName(clipName);

        final MidiFileFormat format = MidiSystem.getMidiFileFormat(midiFile);
        // Type 0 files hold all channels in one track, so their events are split by channel; files
        // of type 1 or 2 keep one clip per file track.
        final boolean isType1 = format.getType() > 0;

        final Sequence sequence = MidiSystem.getSequence(midiFile);

        // NaN marks that no Set Tempo event has been seen yet; initialTempoBpm keeps the first
        // value for setupProject, while currentTempoBpm follows the latest one.
        double currentTempoBpm = Double.NaN;
        double initialTempoBpm = Double.NaN;
        final ParameterRef tempoRef = ParameterRefs.of(transport.getTempoAtom());
        // Both are created lazily on the second tempo event, because a single tempo only needs the
        // transport value.
        AutomationLane tempoAutomation = null;
        MidiClip tempoTrack = null;

        // timeSeconds holds the beats per tick: with PPQ division a resolution of 480 gives 1/480,
        // so tick 960 is beat 2.0. durationBeats is the whole sequence length in beats.
        double timeSeconds;
        double durationBeats;
        if (sequence.getDivisionType() == Sequence.PPQ) {
            timeSeconds = 1.0 / sequence.getResolution();
            durationBeats = timeSeconds * sequence.getTickLength();
        } else {
            // Timecode-based files have no beats, so the sequence's real length is converted to
            // beats by TimeConversion.secondsToBeats at the caller's bpm and spread evenly across
            // its ticks; if that gives 20 beats for 2000 ticks, each tick is 0.01 beat.
            final long tickLength = sequence.getTickLength();
            durationBeats = TimeConversion.secondsToBeats(sequence.getMicrosecondLength() / 1_000_000.0, bpm, null);
            timeSeconds = durationBeats / tickLength;
        }
        // Snaps the overall length with GridUnit.MEASURE through the converter; every clip created
        // later by getOrCreateTrack starts with this length.
        if (converter != null) {
            durationBeats = converter.snapTo(durationBeats, GridUnit.MEASURE);
        }

        // Holds notes that are still sounding, keyed by channel and pitch; it is cleared for each
        // file track, so a note left open at the end of a track is dropped rather than carried
        // over.
        final NoteStateMap noteState = new HashNoteStateMap();

        // Automation points are gathered per output clip and then per key: the combined channel
        // and controller number for controllers, and the channel for pitch bend and pressure. They
        // become lanes only after all events are read.
        final Map<MidiClip, Map<Integer, List<RealPointSource>>> controllerPoints = new HashMap<>();
        final Map<MidiClip, Map<Integer, List<RealPointSource>>> pitchBendPoints = new HashMap<>();
        final Map<MidiClip, Map<Integer, List<RealPointSource>>> channelPressurePoints = new HashMap<>();

        final Track tracks[] = sequence.getTracks();

        // Slots are filled lazily by getOrCreateTrack; a null slot means nothing on that track or
        // channel produced a clip, and the second pass skips it.
        final MidiClip[] importedTracks = new MidiClip[isType1 ? tracks.length : 16]; // number of chans possible with MIDI

        for (int trackIndex = 0; trackIndex < tracks.length; trackIndex++) {
            final Track track = tracks[trackIndex];
            sequence.getPatchList();
            noteState.clear();

            for (int i = 0; i < track.size(); i++) {
                final MidiEvent event = track.get(i);
                final MidiMessage msg = event.getMessage();
                // Event time in beats, rounded by BeatTimeUtil; finishNote recomputes the
                // unrounded end time from the same tick.
                final double timeBeats = BeatTimeUtil.round(event.getTick() * timeSeconds);

                if (msg instanceof ShortMessage) {
                    final ShortMessage shortMsg = (ShortMessage) msg;

                    // In type 0 files the channel picks the slot, so events of one channel share a
                    // clip; in type 1 files the channel is ignored here and kept only inside the
                    // note and point keys.
                    final int channel = shortMsg.getChannel();
                    final MidiClip importedTrack = getOrCreateTrack(importedTracks, isType1 ? trackIndex : channel, durationBeats);

                    final NoteContainer trackNotes = importedTrack.getNotes();

                    // later, sort points
                    final Map<Integer, List<RealPointSource>> controllerTrackPoints;

                    // Each clip gets its own inner map in all three point maps on its first short
                    // message, even when that message is a note.
                    if (controllerPoints.containsKey(importedTrack)) {
                        controllerTrackPoints = controllerPoints.get(importedTrack);
                    } else {
                        controllerTrackPoints = new HashMap<>();
                        controllerPoints.put(importedTrack, controllerTrackPoints);
                    }

                    // later, sort points
                    final Map<Integer, List<RealPointSource>> pitchBendTrackPoints;

                    if (pitchBendPoints.containsKey(importedTrack)) {
                        pitchBendTrackPoints = pitchBendPoints.get(importedTrack);
                    } else {
                        pitchBendTrackPoints = new HashMap<>();
                        pitchBendPoints.put(importedTrack, pitchBendTrackPoints);
                    }

                    // later, sort points
                    final Map<Integer, List<RealPointSource>> channelPressureTrackPoints;

                    if (channelPressurePoints.containsKey(importedTrack)) {
                        channelPressureTrackPoints = channelPressurePoints.get(importedTrack);
                    } else {
                        channelPressureTrackPoints = new HashMap<>();
                        channelPressurePoints.put(importedTrack, channelPressureTrackPoints);
                    }

                    if (shortMsg.getCommand() == ShortMessage.NOTE_ON) {
                        final int pitch = shortMsg.getData1();
                        final int velocity = shortMsg.getData2();
                        final NoteKey key = new NoteKey(channel, pitch);

                        // A key that is already sounding is closed at this tick before the new
                        // note starts; two Note Ons for pitch 60 at beats 1 and 2 give a one-beat
                        // note and a note starting at beat 2.
                        if (velocity == 0 || noteState.containsKey(key)) { // 0 velocity is spec'd as a note off
                            finishNote(channel, pitch, timeSeconds, noteState, trackNotes.getNoteSink(channel, pitch, true), event);
                        }

                        if (velocity > 0) {
                            // add a new note
                            noteState.put(key, new NoteOn(timeBeats, velocity));
                        }
                    } else if (shortMsg.getCommand() == ShortMessage.NOTE_OFF) {
                        final int pitch = shortMsg.getData1();
                        // A Note Off without a matching open note is ignored inside finishNote.
                        finishNote(channel, pitch, timeSeconds, noteState, trackNotes.getNoteSink(channel, pitch, true), event);
                    } else if (shortMsg.getCommand() == ShortMessage.CONTROL_CHANGE) {
                        final int controlNumber = shortMsg.getData1();
                        final int value = shortMsg.getData2();
                        // Packs channel and controller into one key, with the channel in bits 8 to
                        // 11; channel 2 and controller 7 give 0x207. The mappings in the second
                        // pass unpack it the same way.
                        final int idx = (channel << 8) | controlNumber;
                        // Seven-bit values map to 0.0 through 1.0; 64 gives about 0.504.
                        final double normValue = value / 127.0;

                        addPointValue(timeBeats, normValue, controllerTrackPoints, idx);
                    } else if (shortMsg.getCommand() == ShortMessage.CHANNEL_PRESSURE) {
                        // Channel pressure carries its amount in the first data byte, scaled like
                        // controllers to 0.0 through 1.0.
                        final double pressure = shortMsg.getData1() / 127.0;
                        addPointValue(timeBeats, pressure, channelPressureTrackPoints, channel);
                    } else if (shortMsg.getCommand() == ShortMessage.PITCH_BEND) {
                        final int bendMsb = shortMsg.getData1();
                        final int bendLsb = shortMsg.getData2();
                        final int VALUE_CENTER = 8192;
                        // Joins the first data byte as the low seven bits with the second as the
                        // high seven bits, giving 0 to 16383. Example: data bytes 0 and 64 give
                        // 8192, the center.
                        final int bendValue = (bendMsb & 0x7f) | ((bendLsb & 0x7f) << 7);

                        final double centeredBend = bendValue - VALUE_CENTER;
                        final int VALUE_MAX = 8191;
                        // Values above center are divided by 8191 and values below it by 8192, so
                        // both extremes land exactly on the range ends: 16383 gives 1.0 and 0
                        // gives -1.0.
                        final double normValue =
                                centeredBend >= 0 ? centeredBend / VALUE_MAX : centeredBend / VALUE_CENTER;

                        assert AssertUtil.check(normValue >= -1.0 && normValue <= 1.0);

                        addPointValue(timeBeats, normValue, pitchBendTrackPoints, channel);
                    } else if (shortMsg.getCommand() == ShortMessage.PROGRAM_CHANGE && importedTrack.getName().isEmpty()) {
                        final int program = shortMsg.getData1();
                        if (program >= 0 && program < 128) {
                            importedTrack.setName(GmProgramNames.nameOf(program));
                        }
                    }
                } else if (msg.getStatus() == 0xff) { // meta message
                    // Status 0xFF on a non-short message is taken to be a MetaMessage, so the cast
                    // relies on javax.sound.midi returning meta events as that class.
                    final MetaMessage metaMsg = (MetaMessage) msg;
                    // Holds the raw Set Tempo value, which bpmToMillisPerBeat turns into beats per
                    // minute; -1 means the event is not a tempo change.
                    final int millisPerBeat = parseTempoMessage(metaMsg);
                    if (millisPerBeat != -1) {
                        final double newTempo = bpmToMillisPerBeat(millisPerBeat);

                        // The first tempo only sets the transport tempo atom. Each later change
                        // adds two points at the same beat, the old tempo and then the new one, so
                        // the automation steps instead of ramping. Example: 120 and then 90 at
                        // beat 8 adds (8, 120) and (8, 90).
                        if (!Double.isNaN(currentTempoBpm)) {
                            // The tempo clip spans the whole file length and is placed after the
                            // event loop in the first track's first clip slot, where
                            // hasTempoAutomation looks for it.
                            if (tempoTrack == null) {
                                tempoTrack = MidiClip.create(0.0, durationBeats);
                                tempoAutomation = AutomationLane.create(tempoRef, TimeBase.BEATS);
                                tempoTrack.getContent().addAutomationLane(tempoAutomation);
                            }
                            final PointSeries points = tempoAutomation.getPoints();
                            points.insert(TempoPoint.create(timeBeats, currentTempoBpm), points.size());
                            points.insert(TempoPoint.create(timeBeats, newTempo), points.size());
                        } else {
                            ((TempoAtom) tempoRef.getTarget()).setValue(newTempo);
                        }

                        currentTempoBpm = newTempo;
                        if (Double.isNaN(initialTempoBpm)) {
                            initialTempoBpm = newTempo;
                        }
                    } else if (metaMsg.getType() == 0x58) {
                        if (metaMsg.getLength() > 4) {
                            final byte[] data = metaMsg.getData();
                            final int numerator = data[0] & 0xff;
                            final int denominator = (int) Math.pow(2, (data[1] & 0xff));

                            // Invalid pairs are skipped entirely; a valid one is stored on the
                            // clip of the file track's slot and also feeds the project-level
                            // signature. Meta events always use the file track index, which in a
                            // type 0 file is slot 0, the clip that channel 0 also uses.
                            if (TimeSignatures.isValidNumerator(numerator) && TimeSignatures.isValidDenominator(denominator)) {
                                final MidiClip importedTrack = getOrCreateTrack(importedTracks, trackIndex, durationBeats);
                                final int encodedSignature = TimeSignatures.encode(numerator, denominator, 16);

                                importedTrack.getContent().setTimeSignature(encodedSignature);

                                if (isFirstTimeSignature) {
                                    // single signature
                                    signatureAtom.setValue(encodedSignature);
                                    isFirstTimeSignature = false;
                                } else {
                                    // On the second valid signature the lane is created on the
                                    // root's first track and seeded with a point at beat 0 holding
                                    // the first signature, so the lane reproduces it before the
                                    // changes; 4/4 followed by 3/4 at beat 16 gives points at 0
                                    // and 16.
                                    if (signaturePoints == null) {
                                        noteTrack.createLane(signatureRef, AutomationMode.ABSOLUTE, false);
                                        signaturePoints = noteTrack.getTimeline().getLane(signatureRef).getPoints();
                                        signaturePoints.add(SignaturePoint.create(0.0, signatureAtom.getValue()));
                                    }
                                    signaturePoints.add(SignaturePoint.create(timeBeats, encodedSignature));
                                }
                            }
                        }
                    } else if (isEndOfTrack(metaMsg)) {
                        // End of Track can only lengthen a clip: its snapped time replaces the
                        // clip end only when it lies beyond it, so an earlier marker leaves the
                        // full-file length in place.
                        final MidiClip importedTrack = getOrCreateTrack(importedTracks, trackIndex, durationBeats);

                        final double adjustedBeatTime = converter == null ? timeBeats : converter.snapTo(timeBeats, GridUnit.MEASURE);
                        if (importedTrack.getEnd() < adjustedBeatTime) {
                            importedTrack.setEnd(adjustedBeatTime);
                        }
                    } else if (metaMsg.getType() == 1 && isType1) {
                        final String text = decodeAsciiText(metaMsg.getData());
                        if (!text.isEmpty()) {
                            final MidiClip importedTrack = getOrCreateTrack(importedTracks, trackIndex, durationBeats);
                            importedTrack.setName(text);
                        }
                    } else if (metaMsg.getType() == 3 && isType1) {
                        final String name = decodeAsciiText(metaMsg.getData());
                        if (!name.isEmpty()) {
                            final MidiClip importedTrack = getOrCreateTrack(importedTracks, trackIndex, durationBeats);
                            importedTrack.setName(name);
                        }
                    } else if (metaMsg.getType() == 4 && isType1) {
                        final String name = decodeAsciiText(metaMsg.getData());
                        if (!name.isEmpty()) {
                            final MidiClip importedTrack = getOrCreateTrack(importedTracks, trackIndex, durationBeats);
                            importedTrack.setName(name);
                        }
                    }
                }
            }
        }
        // Groups only when more than one slot holds notes; clips with only controllers or
        // signatures do not count, so a single note clip goes straight into the root.
        final int clipTracks = countNonEmptyTracks(importedTracks);
        final boolean createGroup = clipTracks > 1;
        final FolderTrackSource output;
        if (createGroup) {
            output = rootFolder.createGroup();
            rootFolder.addNode(output);
        } else {
            output = rootFolder;
        }

        // The tempo clip goes into the root's first track rather than into the output group, where
        // hasTempoAutomation and the tempo import methods read it.
        if (tempoTrack != null) {
            final FolderTrackSource groupTrack = rootFolder;
            final ClipSlot2 clipSlot = groupTrack.getFirstTrack().getClipSlot(0);
            clipSlot.setClip((ClipContainer) tempoTrack);
        }

        // Second pass: slots are visited in index order, so file track or channel order decides
        // the order of tracks in the output.
        for (int i = 0; i < importedTracks.length; i++) {
            final MidiClip importedTrack = importedTracks[i];
            if (importedTrack == null) {
                continue;
            }

            final NoteTrack trackOutput;

            // An output track is made for every non-null slot, but it is added to the output
            // folder only when its clip has notes; globalEndBeat starts as the end of those notes.
            trackOutput = output.createTrack(BuiltinDevices.INSTRUMENT);
            final double globalEndBeat = importedTrack.getNotes().getEnd();

            final String trackName = importedTrack.getName();
            // Unnamed clips take the file base name, with the slot index appended from slot 1 on,
            // so slot 3 of a file named song becomes song 3.
            if (trackName.isEmpty()) {
                importedTrack.setName(clipName + (i > 0 ? " " + i : ""));
            }
            if (hasNotes(importedTrack)) {
                output.addNode((TimelineNode) trackOutput);
                // Failures to find or insert the default instrument are swallowed, which leaves a
                // track that still holds the clip but has no device; containsNotes counts a track
                // only once a device is in its chain.
                try {
                    // add the default instrument to the track
                    final DeviceDefinition defaultInstrumentFactory = DeviceDefinition.find(instrumentDeviceUuid);
                    if (defaultInstrumentFactory != null) {
                        defaultInstrumentFactory.getSettings().setPolyphony(16);

                        trackOutput.getDeviceChain().insertDevice(defaultInstrumentFactory, 0, true, null);
                    }
                } catch (SerializationException | DeviceNotFoundException e) {
                    // ignore
                }

                trackOutput.getArrangerLanes().getLane(0).setClip((ClipContainer) importedTrack);
            }

            trackOutput.setClipName(importedTrack.getName());

            // endBeat is threaded through the pitch-bend, pressure and controller calls; each
            // returns the largest of the value passed in and the last point time of every lane it
            // adds, so the clip end can cover all automation.
            double endBeat = globalEndBeat;
            endBeat = addControllerAutomation(pitchBendPoints, importedTrack, trackOutput, ExpressionKind.PITCH_BEND, globalEndBeat);
            endBeat =
                    addControllerAutomation(channelPressurePoints, importedTrack, trackOutput, ExpressionKind.CHANNEL_PRESSURE,
                            endBeat);

            // Inverse of the packing in the Control Change branch: 0x207 gives channel 2 and
            // controller 7.
            final IntMapping chanFromCombinedChanCC = (x) -> (x & 0xf00) >> 8;
            final IntMapping ccFromCombinedChanCC = (x) -> x & 0x7f;
            // Controllers 64 to 69 and 80 to 83 are marked discrete, which keeps their lanes from
            // being simplified even past 100 points.
            endBeat = addAutomationCurves(controllerPoints, importedTrack, trackOutput, ExpressionKind.CHANNEL_CONTROLLER,
                    chanFromCombinedChanCC,
                    ccFromCombinedChanCC,
                    (x) -> {
                        final int ccNum = ccFromCombinedChanCC.get(x);
                        return (ccNum >= 0x40 && ccNum <= 0x45) || (ccNum >= 0x50 && ccNum <= 0x53);
                    },
                    endBeat);

            // When snapping is on, the final end is snapped to a measure and written to the clip
            // end, its loop end and its content range end, replacing the End of Track length. When
            // endBeat is 0 the clip keeps its earlier length.
            if (converter != null && endBeat > 0) {
                final double safeEndBeat = converter.snapTo(endBeat, GridUnit.MEASURE);
                importedTrack.setEnd(safeEndBeat);
                importedTrack.getLoop().setEnd(safeEndBeat);
                importedTrack.getContent().getRange().getEnd().setValue(safeEndBeat);
            }
        }
        // Tempo points are normalized over the whole range and, above 100 points, simplified, the
        // same way as continuous controller lanes.
        if (tempoAutomation != null) {
            final PointSeries points = tempoAutomation.getPoints();
            points.normalize(points.getAll(), -Double.MAX_VALUE, Double.MAX_VALUE);
            if (points.size() > 100) {
                points.simplify(-Double.MAX_VALUE, Double.MAX_VALUE);
            }
        }
        // Rejects the result unless the root folder holds exactly one child node; output tracks
        // are added there, or to the group added there, only when their clips have notes.
        if (project.getRootFolder().getChildCount() != 1) {
            throw new IOException("MIDI clip is empty");
        }

        assert AssertUtil.check(project.getRootFolder().getChildCount() == 1);

        // The project length is durationBeats, snapped when a converter was given, and a file
        // without Set Tempo events passes -1 as the tempo.
        setupProject(project, durationBeats, (Double.isNaN(initialTempoBpm) ? -1 : initialTempoBpm));
        // With keepFileLocations false, deserialize later clears every partition path; the fresh
        // document starts unmodified.
        keepFileLocations = false;
        modified = false;

        assert AssertUtil.check(!hasNoScenes());
    }

    /**
     * Reuses addAutomationCurves for keys that are only a channel: the key is the channel, the
     * index is always 0 and no lane is discrete.
     */
    private double addControllerAutomation(final Map<MidiClip, Map<Integer, List<RealPointSource>>> sourcePoints,
                                           final MidiClip sourceTrack, final NoteTrack outputTrack, final ExpressionKind which,
                                           final double endBeat)
    {
        return addAutomationCurves(sourcePoints, sourceTrack, outputTrack, which,
                (x) -> x,
                (x) -> 0,
                (x) -> false,
                endBeat);
    }

    /**
     * For each key in ascending order, creates a beats-based lane on the expression found for its
     * channel, kind and index, fills the lane and attaches it to the source clip's content.
     * Returns endBeat raised to the latest last-point time; a clip without an entry returns
     * endBeat unchanged.
     */
    private double addAutomationCurves(final Map<MidiClip, Map<Integer, List<RealPointSource>>> sourcePoints,
                                       final MidiClip sourceTrack, final NoteTrack outputTrack, final ExpressionKind which,
                                       final IntMapping extractChannel,
                                       final IntMapping extractCCorIdx,
                                       final IntCondition isDiscrete,
                                       final double endBeat)
    {
        double storedEndBeat = endBeat;
        if (sourcePoints.containsKey(sourceTrack)) {
            final Map<Integer, List<RealPointSource>> controllerTrackPoints = sourcePoints.get(sourceTrack);
            // preserve order
            final ArrayList<Integer> indices = new ArrayList<>(controllerTrackPoints.keySet());
            // HashMap keys come back in no defined order, so sorting fixes the order of lane
            // creation by channel first and then by controller.
            Collections.sort(indices);

            for (final int combinedCCAndChannel : indices) {
                final int chan = extractChannel.get(combinedCCAndChannel);
                final int ccOrIdx = extractCCorIdx.get(combinedCCAndChannel);
                final boolean discrete = isDiscrete.get(combinedCCAndChannel);
                final ExpressionPointSource exprSource = outputTrack.getExpressions().find(chan, which, ccOrIdx);

                assert AssertUtil.check(exprSource != null);
                // When no expression matches the key, its points are dropped and no lane is added.
                if (exprSource != null) {
                    final AutomationLane laneSource = AutomationLane.create(ParameterRefs.of(exprSource), TimeBase.BEATS);
                    final PointSeries laneView = laneSource.getPoints();

                    final List<RealPointSource> points = controllerTrackPoints.get(combinedCCAndChannel);
                    RealPointSource prevPoint = null;
                    // Inserts a hold point before each value change so the lane steps: (1.0, 0.2)
                    // followed by (2.0, 0.5) becomes (1.0, 0.2), (2.0, 0.2), (2.0, 0.5). Equal
                    // consecutive values add no extra point.
                    for (final RealPointSource point : points) {
                        if (prevPoint != null && point.getValue() != prevPoint.getValue()) {
                            // old value at time of new point
                            laneView.add(RealPointSource.create(point.getTime(), prevPoint.getValue()));
                        }
                        laneView.add(point);
                        prevPoint = point;
                    }

                    // Normalization covers the full time range and runs before any simplification,
                    // both on the lane just built.
                    laneView.normalize(laneView.getAll(), -Double.MAX_VALUE, Double.MAX_VALUE);

                    // continuous lanes with many points get simplified
                    if (!discrete && laneView.size() > 100) {
                        laneView.simplify(-Double.MAX_VALUE, Double.MAX_VALUE);
                    }

                    sourceTrack.getContent().addAutomationLane(laneSource);

                    // An empty lane leaves the end unchanged.
                    final AutomationPoint lastCCPoint = laneView.getLastPoint();
                    if (lastCCPoint != null) {
                        storedEndBeat = Math.max(storedEndBeat, lastCCPoint.getTime());
                    }
                }
            }
        }
        return storedEndBeat;
    }

    /**
     * Stores one point per distinct time per key. A second value at the same beat overwrites the
     * last point, and a time earlier than the last point is dropped, so each list stays in
     * ascending time order. Example: values at beats 1, 1 and 0.5 leave one point at beat 1
     * holding the second value.
     */
    private void addPointValue(final double timeBeats, final double value, final Map<Integer, List<RealPointSource>> trackPoints,
                               final int trackIndex)
    {
        final List<RealPointSource> points;
        if (trackPoints.containsKey(trackIndex)) {
            points = trackPoints.get(trackIndex);
        } else {
            points = new ArrayList<RealPointSource>(8);
            trackPoints.put(trackIndex, points);
        }
        boolean needNewPoint = true;
        if (!points.isEmpty()) {
            final RealPointSource lastPoint = points.get(points.size() - 1);
            final double lastTime = lastPoint.getTime();
            if (timeBeats == lastTime) {
                lastPoint.setValue(value);
                needNewPoint = false;
            } else if (timeBeats < lastTime) {
                // ignore time going backwards for now
                needNewPoint = false;
            }
        }
        if (needNewPoint) {
            points.add(RealPointSource.create(timeBeats, value));
        }
    }

    /**
     * Decodes meta-event text as US-ASCII and turns each NUL into a space; bytes above 127 become
     * the replacement character. The result is not trimmed, so a text made only of NULs yields
     * spaces and still names a clip.
     */
    private static String decodeAsciiText(final byte[] data) {
        final String text = new String(data, StandardCharsets.US_ASCII);
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            final char ch = text.charAt(i);
            if (ch == '\0') { // replace NUL characters with spaces
                builder.append(' ');
            } else {
                builder.append(ch);
            }
        }
        final String validatedText = builder.toString();
        assert AssertUtil.check(validatedText.indexOf(0) < 0);
        return validatedText;
    }


    /**
     * Returns the clip in the slot and creates it on first use, with a loop enabled from 0 to
     * endBeat, so every clip starts with the full file length. The index must be below the array
     * length: 16 slots for type 0 files, one per file track otherwise.
     */
    private static MidiClip getOrCreateTrack(final MidiClip[] importedTracks, final int trackIndex, final double endBeat) {
        assert AssertUtil.check(trackIndex < importedTracks.length);
        if (importedTracks[trackIndex] != null) {
            return importedTracks[trackIndex];
        } else {
            final MidiClip track = MidiClip.create(0.0, endBeat);
            track.getLoop().setEnd(endBeat);
            track.getLoop().setEnabled(true);

            importedTracks[trackIndex] = track;
            return track;
        }
    }

    /**
     * Counts slots whose clip has at least one note; clips that hold only controllers or
     * signatures are not counted.
     */
    private static int countNonEmptyTracks(final MidiClip[] importedTracks) {
        int out = 0;
        for (final MidiClip track : importedTracks) {
            if (track != null && hasNotes(track)) {
                out++;
            }
        }
        return out;
    }

    private static boolean hasNotes(final MidiClip track) {
        final NoteContainer notes = track.getNotes();
        return notes.getNoteList().size() > 0;
    }

    /**
     * Closes the open note for the channel and pitch, if there is one, and removes it from the
     * state map. The end comes from the unrounded tick time while the start was rounded; a zero
     * length becomes 0.25 beat and any other length at least 0.01 beat. Example: on at 1.0, off at
     * 1.5 with velocity 100 gives a 0.5-beat note at about 0.787.
     */
    private static void finishNote(final int channel, final int pitch, final double timeSeconds,
                                   final NoteStateMap noteState, final NoteSink output, final MidiEvent event)
    {
        final NoteKey key = new NoteKey(channel, pitch);
        final NoteOn onEvent = (NoteOn) noteState.get(key);
        if (onEvent != null) {
            final double endBeat = event.getTick() * timeSeconds;
            final double duration;
            if (endBeat == onEvent.time) {
                duration = 0.25;
            } else {
                duration = Math.max(endBeat - onEvent.time, 0.01);
            }

            final double velocity = MathUtil.clamp(onEvent.velocity / 127.0, 0.0, 1.0);

            final NoteEvent note = NoteEvent.create(BeatTimeUtil.round(onEvent.time),
                    BeatTimeUtil.round(duration), velocity);
            output.add(note);

            noteState.remove(key);
        }
    }

    /**
     * Each construction increments the static liveInstanceCount, and onRelease decrements it;
     * getLiveInstanceCount reads the current value.
     */
    protected MidiClipImporter()
    {
        liveInstanceCount++;
    }

    @Override
    public void onRelease()
    {
        liveInstanceCount--;
        super.onRelease();
    }

    @Override
    public void refreshView()
    {
        // Updates project state first and then notifies, in that order.
        getProject().updateState();
        getProject().notifyChanged();
    }

    public static int getLiveInstanceCount()
    {
        return liveInstanceCount;
    }

    /**
     * Lets an external importer fill a blank project through an ApiProject wrapper, then checks
     * the result: exactly one root child, no scenes and a non-zero length.
     */
    private void importClipFile(final ClipFileImporter importer, final File file) throws IOException, RecordingException {
        super.prepare();
        final Project2 project = Project2.newProject();
        // Length 1.0 and tempo 120 set up the project before the importer runs; the tempo and
        // length are read back from the project afterwards.
        setupProject(project, 1.0, 120.0);
        checkNotRecording();

        // The wrapper is disposed in finally, so it is released even when importClip throws.
        final ApiProject apiProject = new ApiProject(getProject());
        try {
            importer.importClip(file, apiProject.getFactory(), apiProject);
        } finally {
            apiProject.dispose();
        }

        if (project.getRootFolder().getChildCount() != 1) {
            throw new IOException("Clip importer did not create a single track to contain the clip");
        }

        if (project.getRootFolder().getSceneCount() != 0) {
            throw new IOException("Clip importer should not create any scenes - content should be added to the arrangement timeline instead");
        }

        // Length is the latest clip end anywhere in the project; beatLength is checked after
        // setLength, and zero is reported as an import that produced no content.
        setTempo(getProject().getTransport().getTempo());
        setLength(getTotalLength());
        if (this.beatLength == 0.0) {
            throw new IOException("Clip importer did not create any content for importing");
        }
    }

    /**
     * Copies one clip into a new project that takes the source project's settings, on a single
     * track of the clip's track type with the source track's color and icon.
     */
    private void loadFromClip(final Clip2 sourceClip) throws RecordingException {
        assert AssertUtil.check(sourceClip != null);
        super.prepare();
        final Project2 origProject = sourceClip.getProject();
        this.sourceProject = origProject;

        final Project2 project = Project2.newProject();
        if (origProject != null) {
            project.applySettings(origProject.getSettings());
        }
        final FolderTrackSource rootFolder = project.getRootFolder();

        this.sourceClip = sourceClip;
        final NoteTrack outputTrack = rootFolder.createTrack(sourceClip.getTrackType());
        rootFolder.addNode((TimelineNode) outputTrack);
        final NoteTrack origTrack = sourceClip.getTrack();
        if (origTrack != null) {
            outputTrack.setColor(origTrack.getColor());
            outputTrack.setIcon(origTrack.getIcon());
            // The source placeholder itself is not copied; the new track gets a fresh one from
            // TransportSource.createPlaceholder.
            if (origTrack.getPlaceholder() != null) {
                outputTrack.setPlaceholder((Placeholder) TransportSource.createPlaceholder());
            }
        }
        // After pasting, every automation lane on the new track's timeline is emptied, so lanes
        // pasted along with the clip keep no points.
        outputTrack.pasteClip(sourceClip, 0, true, true, null);
        assert AssertUtil.check(outputTrack.getTimeline().getPendingCount() == 0);

        for (final PointsLaneSource laneSource : outputTrack.getTimeline().getLanes()) {
            laneSource.getPoints().clear();
        }

        // bpm to store on export
        double clipBpm = sourceClip.getTempo();
        // A clip without a positive tempo falls back to the source project's transport tempo;
        // without a source project the non-positive value is passed on.
        if (clipBpm <= 0.0 && origProject != null) {
            clipBpm = origProject.getTransport().getTempo();
        }

        setupProject(project, sourceClip.getLength(), clipBpm);
        setName(sourceClip.getDisplayName());
        checkNotRecording();

        assert AssertUtil.check(!hasNoScenes());
    }

    /**
     * Copies a whole track into a new group in a fresh project, taking color, icon and clip name
     * from the source track's group and adding a fresh placeholder when the group's first track
     * has one. The source project must be non-null, because its settings are read without a check.
     */
    private void loadFromTrack(final ClipTrack track) throws RecordingException {
        assert AssertUtil.check(track != null);
        super.prepare();

        final Project2 origProject = track.getProject();
        sourceProject = origProject;
        sourceTrack = track;

        final Project2 project = Project2.newProject();
        project.applySettings(origProject.getSettings());
        final FolderTrackSource rootFolder = project.getRootFolder().createGroup();
        project.getRootFolder().addNode(rootFolder);
        final FolderTrackSource origGroupTrack = track.getGroup();
        rootFolder.setColor(origGroupTrack.getColor());
        rootFolder.setIcon(origGroupTrack.getIcon());
        rootFolder.setClipName(origGroupTrack.getClipName());
        if (origGroupTrack.getFirstTrack().getPlaceholder() != null) {
            rootFolder.getFirstTrack().setPlaceholder((Placeholder) TransportSource.createPlaceholder());
        }
        rootFolder.pasteTracks(Collections.singletonList(track), track, 0, true, true, null, null);

        // Length is the latest clip end on the track; when no clip ends after 0 and assertions are
        // off, 4 beats are used.
        double endBeat = 0.0;
        final List<Clip2> clips = track.getClips();
        for (final Clip2 clip : clips) {
            endBeat = Math.max(endBeat, clip.getEnd());
        }
        assert AssertUtil.check(endBeat > 0.0);
        if (endBeat == 0.0) {
            endBeat = 4.0;
        }
        setupProject(project, endBeat, track.getProject().getTransport().getTempo());
        setName(track.getDisplayName());
        checkNotRecording();

        assert AssertUtil.check(!hasNoScenes());
    }

    /**
     * Pastes the node's content between start and end at beat 0 of a fresh root, so the document
     * holds a time range with no scenes. The length is rounded; start 4.5 and end 12.5 give 8.
     */
    private void loadFromClipSlot(final TimelineNode node, final double start, final double end) throws RecordingException {
        super.prepare();
        sourceProject = node.getProject();

        final Project2 project = Project2.newProject();
        project.applySettings(sourceProject.getSettings());

        final double length = BeatTimeUtil.round(end - start);
        assert AssertUtil.check(length > 0.0);
        project.getRootFolder().pasteTimeRange(0, 0.0, length,
                Collections.singletonList(node), node, start, end, true, true, null, null);
        setupProject(project, length, sourceProject.getTransport().getTempo());
        checkNotRecording();

        assert AssertUtil.check(hasNoScenes());
    }

    /**
     * Chooses the content type from what the document holds: a source clip decides by its class, a
     * group root gives the group type, and a single track is MIDI when any of its timeline clips
     * is a MidiClip and audio otherwise.
     */
    @Override
    public ContentType getContentType() {
        final Clip2 clip = getClip();
        if (clip != null) {
            return clip instanceof MidiClip ? MidiContentType.getInstance() : AudioContentType.getInstance();
        }

        final TimelineNode track = getRootTrack();
        if (track instanceof FolderTrackSource) {
            return GroupContentType.getInstance();
        }

        final NoteTrack inputTrack = (NoteTrack) track;
        assert AssertUtil.check(inputTrack.getTimeline().getClips().size() > 0);
        return inputTrack.getTimeline().getClips().getAll().stream().anyMatch((x) -> x instanceof MidiClip)
                ? MidiContentType.getInstance()
                : AudioContentType.getInstance();
    }

    /**
     * Refuses to build a document while any file in the inherited project's registry is being
     * recorded; every loader except importMidiFile calls it after setupProject.
     */
    private void checkNotRecording() throws RecordingException
    {
        final List<FileLocationSource> partitions = project.getFileRegistry().getLocations();
        for (final FileLocationSource partition : partitions) {
            final List<FileEntry> files = partition.getFiles();
            for (final FileEntry file : files) {
                if (file.isRecording()) {
                    throw new RecordingException("Files are being recorded");
                }
            }
        }
    }

    /**
     * After the base class reads the document, marks the project loaded, reconnects a note output
     * that has no target, resets clip states, clears file paths unless keepFileLocations is set,
     * and fills the beat length, name and tempo caches.
     */
    @Override
    public void deserialize(final ObjectReader serialized) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
        super.deserialize(serialized);
        getProject().setLoaded(true);

        // A document must have at least one root node; node 0 is the one the rest of the class
        // reads.
        if (getProject().getRootFolder().getChildCount() == 0) {
            throw new InvalidDocumentException("Clip document does not contain a track or track group");
        }
        final NoteTrack noteTrack = getProject().getRootFolder().getNode(0).getNoteTrack();
        // When the first node's note output has no target, it is added to the inputs of the root's
        // first track.
        if (noteTrack.getOutput().getTarget() == null) {
            getProject().getRootFolder().getFirstTrack().getInputs().add(noteTrack.getOutput());
        }

        // Only documents sourced from a clip or a track hold scenes; all clips of their root track
        // are reset to the ObjectValue.DEFAULT state.
        if (!hasNoScenes()) {
            final ClipTrack rootTrack = getProject().getRootFolder().getTrack(0);
            final List<Clip2> clips = new ArrayList<>();
            rootTrack.collectClips(clips);
            for (final Clip2 clip : clips) {
                clip.setState(ObjectValue.DEFAULT);
                assert AssertUtil.check(clip.isLoaded());
            }
        }

        // Runs when keepFileLocations is false, as importMidiFile leaves it; every file location
        // then loses its path.
        if (!keepFileLocations) {
            final List<FileLocationSource> partitions = getProject().getFileRegistry().getLocations();
            for (final FileLocationSource partition : partitions) {
                partition.setPath("");
            }
        }

        // A zero beat length is replaced by the source item's length; time-range documents have no
        // source item and keep 0, which validate rejects when assertions are on.
        if (this.beatLength == 0.0) {
            final ClipItem item = getSourceItem();
            if (item != null) {
                this.beatLength = item.getLength();
            }
        }
        // Caches the source clip's display name and tempo, or the source track's name;
        // applyBeatLength later puts clipTempo back on the clip.
        final Clip2 clip = getClip();
        if (clip != null) {
            this.clipMeta = clip.getDisplayName();
            this.clipTempo = clip.getTempo();
        } else if (isTrackSourced()) {
            this.clipMeta = getSourceTrack().getDisplayName();
        }
    }

    @Override
    public String getTypeName()
    {
        return "clip";
    }

    public DocumentFileFormat getFileFormat()
    {
        return ClipFileFormat.getInstance();
    }

    /**
     * Sanitizes the name with FileNameUtil before applying it to the source track, or to the clip
     * of a source slot; time-range documents ignore it.
     */
    @Override
    public void setClipName(final String name) {
        final String safeName = FileNameUtil.sanitize(name);
        final ClipItem sourceClip = this.getSourceItem();
        if (sourceClip instanceof ClipTrack) {
            ((ClipTrack) sourceClip).setName(safeName);
        } else if (sourceClip instanceof ClipSlot2) {
            ((ClipSlot2) sourceClip).getClip().setName(safeName);
        }
    }

    /**
     * Raw map shared by collectMetaData and applyMetaData: collectMetaData returns this same
     * instance after writing into it, so applied entries that are not rewritten stay in it.
     */
    private final Map metadataMap = new HashMap();

    @Override
    public Map collectMetaData() {
        populateMetaData(metadataMap);
        return metadataMap;
    }

    /**
     * The source item is item 0 of root node 0 and exists only when scenes exist; time-range
     * documents return null.
     */
    public ClipItem getSourceItem()
    {
        return hasNoScenes() ? null : getRootTrack().getItem(0);
    }

    public TimelineNode getRootTrack()
    {
        return getProject().getRootFolder().getNode(0);
    }

    public boolean isTrackSourced()
    {
        return getSourceItem() instanceof ClipTrack;
    }

    /**
     * Null when the document is clip-sourced or has no scenes.
     */
    public ClipTrack getSourceTrack()
    {
        ClipTrack track = null;
        final ClipItem slotTrack = this.getSourceItem();
        if (slotTrack instanceof ClipTrack) {
            track = (ClipTrack) slotTrack;
        }
        return track;
    }

    /**
     * Clip-sourced documents are those whose source item is a ClipSlot2.
     */
    public boolean hasClipSource()
    {
        return !hasNoScenes() && (this.getSourceItem() instanceof ClipSlot2);
    }

    /**
     * The root folder's scene count is the switch the class uses between item-based handling and
     * node-range handling.
     */
    public boolean hasNoScenes()
    {
        return project.getRootFolder().getSceneCount() == 0;
    }

    @Override
    public boolean isNoteSource()
    {
        // True when root node 0 is a note track rather than a group.
        return project.getRootFolder().getNode(0) instanceof NoteTrack;
    }

    public Clip2 getClip()
    {
        return hasClipSource() ? ((ClipSlot2) this.getSourceItem()).getClip() : null;
    }

    /**
     * Unlike getClip, which reads the project, returns the clip given to loadFromClip; it is null
     * for documents built any other way, including ones read by deserialize.
     */
    public Clip2 getCurrentClip()
    {
        return this.sourceClip;
    }

    /**
     * Returns the track given to loadFromTrack, and null otherwise.
     */
    public ClipTrack getSourceGroup()
    {
        return sourceTrack;
    }

    @Override
    public ClipContainer getCurrentClipRef()
    {
        return getCurrentClip();
    }

    /**
     * Writes creator, content type id, total length, tags and beat length, then the root track's
     * metadata and the project's own entries; the later writers can overwrite keys that were set
     * earlier.
     */
    protected void populateMetaData(final Map out) {
        out.put("creator", getProject().getCreator());
        out.put("type", getContentType().getId());
        MetaDataFields.writeLength(out, getTotalLength0());
        out.put("tags", getTags());
        out.put("beat_length", beatLength);

        TrackMetaData.write(out, getRootTrack());

        getProject().writeMetaData(out);
    }

    /**
     * Reads creator, name and clip name from the map, pushes the name to the clip or the source
     * track, then keeps a copy of all entries for collectMetaData.
     */
    @Override
    public void applyMetaData(final Map metaData) throws InvalidMetaDataValueException, MissingMetaDataValueException {
        final String creator = MetaDataFields.readCreator(metaData);
        getProject().setCreator(creator);

        final String name = MetaDataFields.readName(metaData);
        this.setName(name);

        if (this.hasClipSource()) {
            final Clip2 clip = this.getClip();
            assert AssertUtil.check(clip != null);
            if (clip != null) {
                clip.setDisplayName(name);
            }
        } else {
            // Without a clip source the document is expected to be track-sourced; a time-range
            // document has no source track, so only the document name and clip name handling
            // apply.
            final ClipTrack sourceTrack = this.getSourceTrack();
            assert AssertUtil.check(sourceTrack != null);
            if (sourceTrack != null) {
                sourceTrack.setDisplayName(name);
            }
        }
        this.setClipName(MetaDataFields.readClipName(metaData));

        metadataMap.clear();
        metadataMap.putAll(metaData);
    }

    /**
     * After the base class applies the new length, puts back on the source clip the tempo cached
     * in deserialize.
     */
    @Override
    protected void applyBeatLength(final double newBeatLength) {
        super.applyBeatLength(newBeatLength);

        final Clip2 clip = this.getClip();
        if (clip != null) {
            clip.setTempo(this.clipTempo);
        } else if (!this.hasNoScenes()) {
        }
    }

    @Override
    public List getSceneList() {
        return getProject().getFileRegistry().getLocations();
    }

    @Override
    public void applySelection(Set ids) {
        getProject().select(ids);
    }

    /**
     * Unless excludeDrumNotes is set, gathers the devices of every note track through collectNotes
     * and exports them when there are any, then writes the file.
     */
    @Override
    public void exportToFile(final File file, final boolean excludeDrumNotes, final boolean flattenNotes, final boolean highQuality)
    {
        if (!excludeDrumNotes) {
            final List notes = new ArrayList<>();
            collectNotes(getProject().getRootFolder(), notes);
            if (!notes.isEmpty()) {
                getProject().exportDevices(notes, (Runnable) null);
            }
        }
        writeToFile(file, flattenNotes, highQuality);
    }

    @Override
    public boolean hasContent()
    {
        return containsNotes(getProject().getRootFolder());
    }

    /**
     * True when any note track under the node has at least one device; every node that is not a
     * NoteTrack must be a FolderTrackSource, or the cast fails.
     */
    private static boolean containsNotes(final TimelineNode node)
    {
        if (node instanceof NoteTrack) {
            return node.getDeviceChain().getDeviceCount() > 0;
        } else {
            for (final TimelineNode track : ((FolderTrackSource) node).getChildren()) {
                if (containsNotes(track)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Appends the devices of every note track depth-first, visiting children in folder order.
     */
    private static void collectNotes(final TimelineNode node, final List output)
    {
        if (node instanceof NoteTrack) {
            output.addAll(node.getDeviceChain().getDevices());
        } else {
            for (final TimelineNode track : ((FolderTrackSource) node).getChildren()) {
                collectNotes(track, output);
            }
        }
    }

    /**
     * Pastes at a clip slot index: time-range documents paste the root node over 0 to beatLength,
     * and the others paste their single source item.
     */
    public void pasteAt(final TimelineNode trackNode, final int start, final BackgroundJob backgroundJob) throws PasteException
    {
        final Project2 outProject = trackNode.getProject();

        if (this.hasNoScenes()) {
            final TimelineNode sourceNode = this.getRootTrack();

            ClipPasteUtil.pasteNodes(outProject, trackNode, start,
                    Collections.singletonList(sourceNode), sourceNode, 0, this.beatLength, null,
                    true, null, backgroundJob);
        } else {
            final ClipItem sourceClip = this.getSourceItem();
            ClipPasteUtil.pasteItems(outProject, Collections.singletonList(sourceClip), sourceClip, null, trackNode, start,
                    true, true, backgroundJob);
        }
    }

    /**
     * Same split as pasteAt, but targeting a track index and scene inside a folder.
     */
    public void pasteAtTrack(final FolderTrackSource originator, final int trackIndex, final int scene, final BackgroundJob backgroundJob) throws PasteException
    {
        final Project2 outProject = originator.getProject();

        if (this.hasNoScenes()) {
            final TimelineNode sourceNode = this.getRootTrack();

            ClipPasteUtil.pasteNodesToFolder(outProject, Collections.singletonList(sourceNode), sourceNode, 0, this.beatLength, null,
                    originator, trackIndex, scene, true, null, backgroundJob);
        } else {
            final ClipItem sourceClip = this.getSourceItem();

            ClipPasteUtil.pasteItemsToFolder(outProject, Collections.singletonList(sourceClip), sourceClip, null, originator, trackIndex, scene, true, true, null, backgroundJob);
        }
    }

    /**
     * Timeline variant: a time range is placed from start to start plus beatLength, and an item is
     * placed at start. Example: beatLength 8 pasted at 16 covers 16 to 24.
     */
    public void pasteAtTime(final TimelineNode originator, final double start, final PlacementJob backgroundJob) throws PasteException
    {
        final Project2 outProject = originator.getProject();

        if (this.hasNoScenes()) {
            final TimelineNode sourceNode = this.getRootTrack();

            TimelinePasteUtil.pasteNodesAt(outProject, originator, start,
                    start + this.beatLength, Collections.singletonList(sourceNode), sourceNode, 0, this.beatLength, null,
                    true, true, null, backgroundJob);
        } else {
            final ClipItem sourceClip = this.getSourceItem();
            TimelinePasteUtil.pasteItemsAt(outProject, Collections.singletonList(sourceClip), sourceClip, null, originator, start,
                    true, backgroundJob, null);
        }
    }

    /**
     * Folder timeline variant of pasteAtTime, also addressed by track index.
     */
    public void pasteTrackAtTime(final FolderTrackSource originator, final int trackIndex, final double start, final PlacementJob backgroundJob) throws PasteException
    {
        final Project2 outProject = originator.getProject();

        if (this.hasNoScenes()) {
            final TimelineNode sourceNode = this.getRootTrack();

            TimelinePasteUtil.pasteNodesToFolderAt(outProject, originator, trackIndex, start,
                    start + this.beatLength, Collections.singletonList(sourceNode), sourceNode, 0, this.beatLength,
                    true, true, null, backgroundJob);
        } else {
            final ClipItem sourceClip = this.getSourceItem();
            TimelinePasteUtil.pasteItemsToFolderAt(outProject, Collections.singletonList(sourceClip), sourceClip, null, originator, trackIndex, start, true, backgroundJob, null);
        }
    }

    /**
     * True only for an item-sourced document whose root first track has a clip in slot 0 carrying
     * an absolute tempo lane with at least two points, which is where importMidiFile places tempo
     * changes.
     */
    public boolean hasTempoAutomation()
    {
        if (this.hasNoScenes()) {
            return false;
        }

        final Clip2 clip = getProject().getRootFolder().getFirstTrack().getClipSlot(0).getClip();
        if (clip == null) {
            return false;
        } else {
            assert AssertUtil.check(clip != null);
        }

        final TempoAtom targetRef = getProject().getTransport().getTempoAtom();
        assert AssertUtil.check(targetRef != null);

        final AutomationLaneSource laneSource = clip.getAutomation().findLane(targetRef, AutomationMode.ABSOLUTE);
        return laneSource != null && laneSource.getPoints().size() > 1;
    }

    /**
     * Adds a tempo automation lane to the project's transport and fills it with source curve data.
     *
     * @param sourceProject project that receives the tempo automation
     */
    public void importTempoAutomation(final Project2 sourceProject, final double clipLength)
    {
        // The assertion expects hasTempoAutomation, and with assertions off a document without
        // scenes returns unchanged. The lane is read from slot 0 of the root's first track, and
        // TempoCurveImporter writes onto the target project's tempo atom inside one undoable
        // operation.
        assert AssertUtil.check(this.hasTempoAutomation());

        if (this.hasNoScenes()) {
            return;
        }

        final UndoableOperation operation = new TempoImportOperation(this);

        // When begin refuses, nothing is written and commit is not called.
        if (operation.begin(sourceProject, "Import Tempo Automation From Clip")) {
            final Clip2 clip = getProject().getRootFolder().getFirstTrack().getClipSlot(0).getClip();
            assert AssertUtil.check(clip != null);

            final TempoAtom targetRef = getProject().getTransport().getTempoAtom();
            assert AssertUtil.check(targetRef != null);

            final AutomationLaneSource laneSource = clip.getAutomation().findLane(targetRef, AutomationMode.ABSOLUTE);

            final TempoAtom sourceObject = sourceProject.getTransport().getTempoAtom();
            final WrappedParameterRef valueRef = new WrappedParameterRef(ParameterRef.of(sourceObject), false);
            final TempoCurveImporter importer = new TempoCurveImporter(clip, laneSource, valueRef, clipLength);
            importer.run(this.beatLength);
            operation.commit();
        }
    }

    /**
     * Copies the signature lane of this document's first track into the target project's first
     * track, moving every copied point later by clipLength; a point at beat 4 with clipLength 16
     * lands at beat 20. Nothing happens when the lane is missing or empty, and the source points
     * are left untouched.
     */
    public void importTimeSignatureAutomation(final Project2 sourceProject, final double clipLength)
    {
        if (this.hasNoScenes()) {
            return;
        }

        final Project2 targetProject = this.getProject();

        final NoteTrack targetTrack = targetProject.getRootFolder().getFirstTrack();
        final TimeSignatureAtom timeSignarueAtom = targetProject.getTransport().getSignatureAtom();
        final PointsLaneSource pointsLaneSource = targetTrack.getTimeline().getLaneOfAtom(timeSignarueAtom);
        if (pointsLaneSource != null) {
            final PointSeries sourcePoints = pointsLaneSource.getPoints();
            if (sourcePoints.size() > 0) {
                final UndoableOperation operation = new SignatureImportOperation(this);

                if (operation.begin(sourceProject, "Import Time Signature Automation From Clip")) {
                    final ParameterRef targetRef = ParameterRefs.of(sourceProject.getTransport().getSignatureAtom());
                    final NoteTrack sourceTrack = sourceProject.getRootFolder().getFirstTrack();
                    // createLane is called before getLane so that the target lane can be fetched.
                    sourceTrack.createLane(targetRef, AutomationMode.ABSOLUTE, false);
                    final PointSeries targetPointSeries = sourceTrack.getTimeline().getLane(targetRef).getPoints();
                    for (final SourcePoint point : sourcePoints.getAll()) {
                        final SourcePoint copy = point.copy();
                        copy.setTime(copy.getTime() + clipLength);
                        targetPointSeries.add(copy);
                    }
                    operation.commit();
                }
            }
        }
    }

    /**
     * Copies the clip's tempo automation into a clip of the given project.
     *
     * @param sourceProject project that receives the tempo automation
     */
    public void importTempoAutomationFromTrack(final Project2 sourceProject, int targetClipIndex)
    {
        // Copies tempo points unshifted into the clip in slot targetClipIndex of the target
        // project's first track; an empty slot gets a new MidiClip from 0 to the source clip's
        // end.
        assert AssertUtil.check(this.hasTempoAutomation());

        if (this.hasNoScenes()) {
            return;
        }

        final UndoableOperation operation = new TempoLaneImportOperation(this);

        if (operation.begin(sourceProject, "Import Tempo Automation From Clip")) {
            final Clip2 sourceClip = getProject().getRootFolder().getFirstTrack().getClipSlot(0).getClip();
            assert AssertUtil.check(sourceClip != null);

            final TempoAtom sourceTargetRef = getProject().getTransport().getTempoAtom();

            final AutomationLaneSource sourceLaneSource = sourceClip.getAutomation().findLane(sourceTargetRef, AutomationMode.ABSOLUTE);

            final ClipSlot2 clipSlot = sourceProject.getRootFolder().getFirstTrack().getClipSlot(targetClipIndex);

            boolean hasTargetClipAlready = true;
            Clip2 targetClip = clipSlot.getClip();
            if (targetClip == null) {
                hasTargetClipAlready = false;
                targetClip = MidiClip.create(0.0, sourceClip.getEnd());
                clipSlot.setClip((ClipContainer) targetClip);
            }

            final TempoAtom targetTargetRef = sourceProject.getTransport().getTempoAtom();
            assert AssertUtil.check(targetTargetRef != null);

            // An existing tempo lane is cleared so the copy replaces it. A new lane on a clip that
            // already existed is attached and given a range ending at beatLength, while a clip
            // created just now only gets the lane added.
            AutomationLane targetLaneSource = (AutomationLane) targetClip.getAutomation().findLane(targetTargetRef, AutomationMode.ABSOLUTE);
            if (targetLaneSource == null) {
                targetLaneSource = AutomationLane.create(ParameterRef.of(targetTargetRef), TimeBase.BEATS);
                if (hasTargetClipAlready) {
                    targetClip.attachLane(targetLaneSource, true);
                    targetLaneSource.getRange().getEnd().setValue(this.beatLength);
                }
                targetClip.getAutomation().addLane(targetLaneSource);
            } else {
                targetLaneSource.getPoints().clear();
            }

            assert AssertUtil.check(targetLaneSource.getPoints().size() == 0);

            final List<SourcePoint> sourcePoints = sourceLaneSource.getPoints().getAll();
            final PointSeries targetPointSeries = targetLaneSource.getPoints();
            for (final SourcePoint point : sourcePoints) {
                targetPointSeries.add(point.copy());
            }

            operation.commit();
        }
    }

    @Override
    public void validate() throws InvariantFailedException {
        super.validate();

        // Adds one check to the base validation: the document's beat length must be positive.
        assert AssertUtil.check(this.beatLength > 0.0);
    }

    public double getTotalLength() {
        // A one-element array lets the traversal lambda update the running maximum of clip ends;
        // with no clips the result is 0.
        final double[] length = new double[]{0.0};
        ObjectTraversal.forEach(project, Clip2.class, null, (x) -> {
            length[0] = Math.max(length[0], ((Clip2) x).getEnd());
        });

        return length[0];
    }

    @Override
    public ClipFileFormat getFileType() {
        return (ClipFileFormat) getFileFormat();
    }

    @Override
    public CollectionConsumer getSourceGroupNode() {
        return getSourceGroup();
    }

    /**
     * Project the content was copied from; set by loadFromClip, loadFromTrack and
     * loadFromClipSlot, but not by deserialize.
     */
    private Project2 sourceProject;
    /**
     * Clip given to loadFromClip and returned by getCurrentClip.
     */
    private Clip2 sourceClip;
    /**
     * Track given to loadFromTrack and returned by getSourceGroup.
     */
    private ClipTrack sourceTrack;

    /**
     * Instances constructed minus those released, shared by all instances through this static
     * field.
     */
    private static int liveInstanceCount = 0;
}
