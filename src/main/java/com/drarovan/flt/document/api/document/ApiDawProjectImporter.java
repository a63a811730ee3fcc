/*
 * Copies a parsed DAWproject model into a ProjectDocument in two passes. The first pass imports
 * tempo and time signature, sets the scene count and builds the track and folder tree, recording
 * which DAW track maps to which result track. The second pass needs those maps: it applies names,
 * colors, mixer values and routing, creates devices, and then walks the arrangement and scene
 * timelines. While walking, stacks hold the enclosing clips, their trimmed time ranges, the
 * current track, timebase and warps, so nested timelines inherit their context. Imported
 * parameters are recorded against their DAW Parameter so later automation points can find their
 * target.
 */
package com.drarovan.flt.document.api.document;

import com.drarovan.base.geom.TimeRange;
import com.drarovan.base.io.FileLocation;
import com.drarovan.base.serial.SerializationException;
import com.drarovan.dawproject.BoolParameter;
import com.drarovan.dawproject.ExpressionType;
import com.drarovan.dawproject.FileReference;
import com.drarovan.dawproject.FolderTrack;
import com.drarovan.dawproject.Interpolation;
import com.drarovan.dawproject.MixerRole;
import com.drarovan.dawproject.Parameter;
import com.drarovan.dawproject.Project;
import com.drarovan.dawproject.RealParameter;
import com.drarovan.dawproject.Scene;
import com.drarovan.dawproject.Send;
import com.drarovan.dawproject.TimeSignatureParameter;
import com.drarovan.dawproject.TimelineRole;
import com.drarovan.dawproject.Track;
import com.drarovan.dawproject.TrackOrFolder;
import com.drarovan.dawproject.Unit;
import com.drarovan.dawproject.device.Device;
import com.drarovan.dawproject.device.EqBand;
import com.drarovan.dawproject.device.Equalizer;
import com.drarovan.dawproject.device.Vst2Plugin;
import com.drarovan.dawproject.device.Vst3Plugin;
import com.drarovan.dawproject.timeline.Audio;
import com.drarovan.dawproject.timeline.BoolPoint;
import com.drarovan.dawproject.timeline.Clip;
import com.drarovan.dawproject.timeline.ClipSlot;
import com.drarovan.dawproject.timeline.Clips;
import com.drarovan.dawproject.timeline.Lanes;
import com.drarovan.dawproject.timeline.Marker;
import com.drarovan.dawproject.timeline.Markers;
import com.drarovan.dawproject.timeline.Note;
import com.drarovan.dawproject.timeline.Notes;
import com.drarovan.dawproject.timeline.Point;
import com.drarovan.dawproject.timeline.Points;
import com.drarovan.dawproject.timeline.RealPoint;
import com.drarovan.dawproject.timeline.TimeSignaturePoint;
import com.drarovan.dawproject.timeline.Timebase;
import com.drarovan.dawproject.timeline.Timeline;
import com.drarovan.dawproject.timeline.Warp;
import com.drarovan.dawproject.timeline.Warps;
import com.drarovan.flt.device.DeviceFactory;
import com.drarovan.flt.device.Vst2DeviceId;
import com.drarovan.flt.device.InvalidDeviceIdException;
import com.drarovan.flt.device.Vst3DeviceId;
import com.drarovan.flt.document.core.master.device.DeviceBase;
import com.drarovan.flt.document.core.master.device.Vst3Device;
import com.drarovan.flt.document.core.master.device.Vst2Device;
import com.drarovan.flt.document.core.master.device.EqualizerDevice;
import com.drarovan.flt.document.file.ProjectDirectory;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.function.Function;

import unnamed.AssertUtil;
import unnamed.AudioClipSource;
import unnamed.AudioEvent;
import unnamed.AudioEventList;
import unnamed.AudioEventSource;
import unnamed.AudioFileSource;
import unnamed.Arrangement;
import unnamed.AutomationCurve;
import unnamed.AutomationLaneCurve;
import unnamed.AutomationMode;
import unnamed.BoolAtom;
import unnamed.ClipSlotSource;
import unnamed.ClipTrack;
import unnamed.ClipSource;
import unnamed.ColorParseException;
import unnamed.CueMarkerSource;
import unnamed.EnumAtom;
import unnamed.EqFilterType;
import unnamed.FileRoots;
import unnamed.FolderTrackSource;
import unnamed.InterpolationKind;
import unnamed.LogRealPointSource;
import unnamed.LogValueRangeSource;
import unnamed.MarkerListSource;
import unnamed.MathUtil;
import unnamed.MidiClip;
import unnamed.NoteEvent;
import unnamed.NoteEventBase;
import unnamed.NoteTrack;
import unnamed.ObjectValue;
import unnamed.ParameterAtom;
import unnamed.ParameterBinding;
import unnamed.ParameterTarget;
import unnamed.ParameterUnit;
import unnamed.ProjectDocument;
import unnamed.RealAtom;
import unnamed.RealPointSource;
import unnamed.TimeSignatureAtom;
import unnamed.TimeSignatureConverter;
import unnamed.TimeSignatureKind;
import unnamed.TimeSignaturePointSource;
import unnamed.TrackType;
import unnamed.TransportSource;
import unnamed.ValueConverter;
import unnamed.ValueRangeSource;
import unnamed.WarpMarkerList;
import unnamed.WarpMode;

public class ApiDawProjectImporter {

    /**
     * The stream provider is applied to a file path string taken from the DAW project and must
     * return an InputStream for that file, or null when it cannot supply one.
     */
    public ApiDawProjectImporter(
        final ProjectDocument project, final Project dawProject, final Function streamProvider) {
        mProject = project;
        mDawProject = dawProject;
        mStreamProvider = streamProvider;
        // The project directory is cached here. The assertion requires that it already exists as a
        // directory, because audio files are copied beneath it.
        mProjectDir = mProject.projectDir();
        assert AssertUtil.check(mProjectDir.asFile().isDirectory());
    }

    /**
     * Must run before convertPhase2. It fills the track and folder maps, registers the transport
     * parameters, and sizes the scene list that convertPhase2 iterates and indexes.
     */
    public void convertPhase1() {
        importTransport();
        createScenes();
        importTracks();
    }

    public void convertPhase2() throws IOException {
        // Folder and track maps are HashMaps, so these passes visit tracks in no particular
        // document order. Each step only touches its own track, apart from output routing, which
        // looks up an already mapped track.
        forEachFolder(this::importFolderTrackSettings);
        forEachTrack(this::importTrackSettings);
        // Devices are created before the arrangement and scenes because creating a plugin
        // registers its parameters in mParameterMap. Automation points whose parameter is not yet
        // registered there are dropped by importAutomation.
        forEachTrack(this::importTrackDevices);
        importArrangement();
        importScenes();
    }

    private void importTransport() {
        final TransportSource transport = mProject.transport();
        // Registering the tempo and time signature here lets later automation on the transport
        // parameters resolve through mParameterMap.
        importParameter(transport.tempoAtom(), mDawProject.transport.tempo);
        importParameter(transport.timeSignatureAtom(), mDawProject.transport.timeSignature);
    }

    private void importTracks() {
        importTracks(mDawProject.tracks, mProject.rootFolder());
        // Called once, after the whole folder tree has been added, so the document can complete
        // its own import bookkeeping.
        mProject.finishImport();
    }

    private interface TrackConsumer {
        void accept(Track t, NoteTrack rt) throws IOException;
    }

    private interface FolderConsumer {
        void accept(FolderTrack t, FolderTrackSource rt);
    }

    private void forEachTrack(final TrackConsumer consumer) throws IOException {
        // The raw map holds Track keys and NoteTrack values, as filled by assignTrackToResulting.
        // The casts rely on that pairing.
        for (final Map.Entry entry : (Set<Map.Entry>) mTrackTrackMap.entrySet()) {
            consumer.accept(
                (Track) entry.getKey(), (NoteTrack) entry.getValue());
        }
    }

    private void forEachFolder(final FolderConsumer consumer) {
        for (final Map.Entry entry : (Set<Map.Entry>) mFolderTrackGroupTrackMap.entrySet()) {
            consumer.accept((FolderTrack) entry.getKey(),
                (FolderTrackSource) entry.getValue());
        }
    }

    /**
     * Each entry is imported in list order, so appended tracks keep the document's order within
     * their parent.
     */
    private void importTracks(final List tracks, final FolderTrackSource parent) {
        for (final TrackOrFolder trackOrFolder : (List<TrackOrFolder>) tracks) {
            importTrackToTrackGroup(trackOrFolder, parent);
        }
    }

    private void importTrackToTrackGroup(final TrackOrFolder trackOrFolder,
        final FolderTrackSource parent) {
        // A folder becomes a new group appended at the end of its parent. It is registered before
        // its children are imported depth-first into it, so nested folders form the same tree.
        if (trackOrFolder instanceof FolderTrack) {
            final FolderTrack folderTrack = (FolderTrack) trackOrFolder;

            final FolderTrackSource newGroup = createGroupTrack(folderTrack);
            parent.addTracks(Collections.singletonList(newGroup), parent.endPosition(), false,
                null);

            assignTrackGroupToResulting(newGroup, folderTrack);

            importTracks(folderTrack.children, newGroup);
        } else if (trackOrFolder instanceof Track) {
            final Track importTrack = (Track) trackOrFolder;

            // The master track is not created. The DAW master is mapped onto the parent's existing
            // master track, so phase 2 applies its name, color and mixer values to that track.
            if (importTrack.role == MixerRole.master) {
                final NoteTrack masterTrack = parent.masterTrack();

                assignTrackToResulting(masterTrack, importTrack);
            } else if (importTrack.role == MixerRole.returnTrack) {
                // Return tracks are inserted at the parent's start position rather than appended
                // like ordinary tracks.
                final NoteTrack newTrack = createTrack(importTrack);
                parent.insertTracks(Collections.singletonList(newTrack), parent.startPosition(),
                    false, null);
            } else if (importTrack.role == MixerRole.vca) {
                // VCA tracks are not imported
            } else {
                // Any other role, including a null role, is treated as an ordinary track and
                // appended at the end of the parent.
                final NoteTrack newTrack = createTrack(importTrack);
                parent.addTracks(Collections.singletonList(newTrack), parent.endPosition(), false,
                    null);
            }
        }
    }

    private NoteTrack createTrack(final Track importTrack) {
        final NoteTrack track = NoteTrack.create(trackType(importTrack.contentType));
        assignTrackToResulting(track, importTrack);
        return track;
    }

    /** The type of track that plays the content types a track names: notes, audio or both. */
    private static TrackType trackType(final TimelineRole[] contentType) {
        // A null content-type array is treated as empty, so a track that declares no content
        // becomes HYBRID, as does one that lists both notes and audio.
        final List roles = contentType != null ? Arrays.asList(contentType) : Collections.emptyList();
        if (roles.contains(TimelineRole.notes) && !roles.contains(TimelineRole.audio)) {
            return TrackType.INSTRUMENT;
        }
        if (roles.contains(TimelineRole.audio) && !roles.contains(TimelineRole.notes)) {
            return TrackType.AUDIO;
        }
        return TrackType.HYBRID;
    }

    private FolderTrackSource createGroupTrack(final FolderTrack folderTrack) {
        return FolderTrackSource.create();
    }

    /**
     * The map is keyed by the DAW Track object. Timelines, output routing and automation later
     * look up their target result track with that same object.
     */
    private void assignTrackToResulting(final NoteTrack resultObject, final Track daw) {
        mTrackTrackMap.put(daw, resultObject);
    }

    private void assignTrackGroupToResulting(
        final FolderTrackSource resultObject, final FolderTrack daw) {
        mFolderTrackGroupTrackMap.put(daw, resultObject);
    }

    private void importFolderTrackSettings(
        final FolderTrack folderTrack, final FolderTrackSource resultingTrack) {
        // A null name or color leaves the new group's defaults in place.
        if (folderTrack.name != null) {
            resultingTrack.setName(folderTrack.name);
        }

        if (folderTrack.color != null) {
            resultingTrack.setColor(convertColor(folderTrack.color));
        }
    }

    private void importTrackSettings(final Track dawTrack, final NoteTrack resultTrack) {
        if (dawTrack.name != null) {
            resultTrack.setName(dawTrack.name);
        }

        if (dawTrack.color != null) {
            resultTrack.setColor(convertColor(dawTrack.color));
        }

        // Only fields present in the DAW track are applied. Absent values keep the result track's
        // defaults.
        if (dawTrack.loaded != null) {
            resultTrack.setLoaded(dawTrack.loaded);
        }
        // importParameter ignores a null DAW parameter, so a track without volume, pan or mute
        // leaves those mixer values untouched and unregistered for automation.
        importParameter(resultTrack.mixerChannel().volume(), dawTrack.volume);
        importParameter(resultTrack.mixerChannel().pan(), dawTrack.pan);
        importParameter(resultTrack.mixerChannel().mute(), dawTrack.mute);

        if (dawTrack.sends != null) {
            // Sends are matched by position: the first DAW send sets the level of send 0, the
            // second the level of send 1, and so on.
            int sendIndex = 0;
            for (final Send send : (List<Send>) dawTrack.sends) {
                importParameter(resultTrack.mixerChannel().sendAt(sendIndex++).level(), send);
            }
        }

        if (dawTrack.outputTrack != null) {
            // The output target is looked up in the track map filled in phase 1, which includes
            // the master track. The result track is then routed to that track's sum output.
            final NoteTrack rOutputTrack = (NoteTrack) mTrackTrackMap.get(dawTrack.outputTrack);
            resultTrack.outputRouting().setTarget(rOutputTrack.sumOutput());
        }
    }

    private void importTrackDevices(final Track dawTrack, final NoteTrack resultTrack)
        throws IOException {
        // A track with no device list simply gets no devices.
        if (dawTrack.devices == null) {
            return;
        }

        for (final Device dawDevice : (List<Device>) dawTrack.devices) {
            final DeviceBase device = importDevice(dawDevice);
            // Unsupported device kinds and plugins lacking state or a source file come back as
            // null and are skipped, so the remaining devices keep their relative order.
            if (device != null) {
                resultTrack.devices().add(device);
            }
        }
    }

    private DeviceBase importDevice(final Device dawDevice) throws IOException {
        if (dawDevice instanceof Vst3Plugin) {
            return createVst3Plugin((Vst3Plugin) dawDevice);
        }

        if (dawDevice instanceof Vst2Plugin) {
            return createVst2Plugin((Vst2Plugin) dawDevice);
        }

        if (dawDevice instanceof Equalizer) {
            return createEqualizer((Equalizer) dawDevice);
        }
        // Only VST3, VST2 and equalizer devices are converted. Any other device subclass yields
        // null.
        return null;
    }

    private AudioFileSource create(final Audio audio) throws IOException {
        if (audio.file != null) {
            final File audioFile = mProject.projectDir().child(audio.file.path);
            if (!audioFile.exists() && isInsideProjectDir(audioFile)) {
                final InputStream dataStream =
                    (InputStream) mStreamProvider.apply(audio.file.path);
                if (dataStream != null) {
                    copyFileToProjectDir(dataStream, audioFile);
                }
            }

            if (audioFile.exists()) {
                return createSampleReference(audioFile);
            }
        }
        return null;
    }

    private Vst3Device createVst3Plugin(final Vst3Plugin dawDevice) throws IOException {
        // Without saved state or a source file there is nothing to load, so the plugin is dropped
        // rather than created empty.
        if (dawDevice.state == null) {
            return null;
        }

        if (dawDevice.sourceFile == null) {
            return null;
        }

        try {

            // The class id is prefixed with the VST3 scheme to form a device id. An id the factory
            // rejects surfaces as an IOException from this method.
            final Vst3DeviceId deviceId =
                (Vst3DeviceId) DeviceFactory.create("vst3:" + dawDevice.classId);
            // Only the last component of the source path is kept, so the content file lands
            // directly in the project root under that file name.
            final String fileName = new File(dawDevice.sourceFile.path).getName();

            final File contentFile = new File(FileRoots.projectDir(), fileName);

            // An existing file with the same name is reused as-is. Otherwise the data is fetched
            // through the stream provider, and if none is available the device is still created
            // with a missing content file.
            if (!contentFile.exists()) {
                final InputStream dataStream = resolve(dawDevice.sourceFile);
                if (dataStream != null) {
                    copyFileToProjectDir(dataStream, contentFile);
                }
            }

            // A missing name or sub id is replaced by an empty string.
            final Vst3Device vstPlugin =
                Vst3Device.create(dawDevice.name != null ? dawDevice.name : "", deviceId,
                    dawDevice.subId != null ? dawDevice.subId : "", contentFile);
            // Each DAW plugin parameter is bound to "CONTENTS/PID" plus its id, for example id 12
            // gives "CONTENTS/PID12". It uses the shared 0 to 1 value range so automation can
            // reach it.
            for (final Parameter parameter : (List<Parameter>) dawDevice.parameters) {
                final ParameterBinding parameterBinding =
                    ParameterBinding.bind(vstPlugin, "CONTENTS/PID" + parameter.id,
                        PLUGIN_VALUE_TYPE);
                mParameterMap.put(parameter, parameterBinding);
            }

            return vstPlugin;
        } catch (final InvalidDeviceIdException e) {
            throw new IOException(e);
        }
    }

    private Vst2Device createVst2Plugin(final Vst2Plugin dawDevice) throws IOException {
        if (dawDevice.state == null) {
            return null;
        }

        if (dawDevice.sourceFile == null) {
            return null;
        }

        try {
            // Same flow as the VST3 case, but the device id uses the "vst:" prefix.
            final Vst2DeviceId deviceId =
                (Vst2DeviceId) DeviceFactory.create("vst:" + dawDevice.classId);
            final String fileName = new File(dawDevice.sourceFile.path).getName();

            final File contentFile = new File(FileRoots.projectDir(), fileName);

            if (!contentFile.exists()) {
                final InputStream dataStream = resolve(dawDevice.sourceFile);
                if (dataStream != null) {
                    copyFileToProjectDir(dataStream, contentFile);
                }
            }

            // The VST2 sub id is parsed as a decimal integer and defaults to 0 when absent. A
            // non-numeric sub id raises NumberFormatException, which is not among the exceptions
            // caught below.
            final Vst2Device vstPlugin =
                Vst2Device.create(dawDevice.name != null ? dawDevice.name : "", deviceId,
                    dawDevice.subId != null ? Integer.parseInt(dawDevice.subId) : 0, contentFile);
            // VST2 parameters bind under "CONTENTS/PARAM" plus the id, where VST3 uses
            // "CONTENTS/PID".
            for (final Parameter parameter : (List<Parameter>) dawDevice.parameters) {
                final ParameterBinding parameterBinding =
                    ParameterBinding.bind(vstPlugin, "CONTENTS/PARAM" + parameter.id,
                        PLUGIN_VALUE_TYPE);
                mParameterMap.put(parameter, parameterBinding);
            }

            return vstPlugin;
        } catch (final InvalidDeviceIdException | SerializationException e) {
            throw new IOException(e);
        }
    }

    private EqualizerDevice createEqualizer(final Equalizer dawDevice) throws IOException {
        try {
            // Every DAW equalizer becomes the built-in EQ device. Its bands are filled by number,
            // starting at 1.
            final EqualizerDevice equalizer =
                EqualizerDevice.create(CoreDeviceRegistry.eqPlusDevice);
            int bandNr = 1;
            for (final EqBand band : (List<EqBand>) dawDevice.bands) {
                final EqFilterType filterType = getFilterType(band);
                // Bands whose type has no matching filter are skipped without using up a band
                // number. The next recognised band takes the free slot.
                if (filterType == null) {
                    continue;
                }

                if (band.freq != null) {
                    // Atoms are addressed by name plus band number, so the second imported band's
                    // frequency goes to "CONTENTS/FREQ2".
                    importParameter(equalizer, "FREQ" + bandNr, band.freq);
                }
                if (band.gain != null) {
                    importParameter(equalizer, "GAIN" + bandNr, band.gain);
                }
                if (band.q != null) {
                    importParameter(equalizer, "Q" + bandNr, band.q);
                }
                if (band.enabled != null) {
                    importParameter(equalizer, "ENABLE" + bandNr, band.enabled);
                }
                final EnumAtom typeAtom =
                    (EnumAtom) equalizer.findAtom("CONTENTS/TYPE" + bandNr);
                // The band type is written directly as the enum value, after the frequency, gain,
                // Q and enable parameters have been imported.
                typeAtom.setValue(filterType.value());

                bandNr++;

                // At most eight bands are imported. After the eighth recognised band, bandNr
                // becomes 9 and the loop ends.
                if (bandNr > 8) {
                    break;
                }
            }

            return equalizer;
        } catch (final Exception e) {
            throw new IOException(e);
        }
    }

    private EqFilterType getFilterType(final EqBand band) {
        // Filter order picks the slope. For example, order 5 gives a 24 dB pass filter, order 1
        // gives 6 dB, and orders 2 and 3, as well as 0 or below, fall through to 12 dB.
        switch (band.type) {
            case highPass:
                if (band.order >= 8) {
                    return EqFilterType.HIGHPASS48;
                }

                if (band.order >= 6) {
                    return EqFilterType.HIGHPASS36;
                }

                if (band.order >= 4) {
                    return EqFilterType.HIGHPASS24;
                }

                if (band.order == 1) {
                    return EqFilterType.HIGHPASS6;
                }

                return EqFilterType.HIGHPASS12;

            case lowPass:
                if (band.order >= 8) {
                    return EqFilterType.LOWPASS48;
                }

                if (band.order >= 6) {
                    return EqFilterType.LOWPASS36;
                }

                if (band.order >= 4) {
                    return EqFilterType.LOWPASS24;
                }

                if (band.order == 1) {
                    return EqFilterType.LOWPASS6;
                }

                return EqFilterType.LOWPASS12;

            case highShelf:
                return EqFilterType.HISHELF;

            case lowShelf:
                return EqFilterType.LOSHELF;

            case bell:
                return EqFilterType.BELL;

            case notch:
                return EqFilterType.NOTCH;

            // Any other band type returns null, which makes createEqualizer skip the band.
            default:
                return null;
        }
    }

    private void importParameter(
        final DeviceBase device, final String heading, final Parameter parameter) {
        // The heading is resolved under "CONTENTS/". The assertion expects the device to expose
        // that atom.
        final ParameterAtom atom =
            (ParameterAtom) device.findAtom("CONTENTS/" + heading);
        assert AssertUtil.check(atom != null);

        importParameter(atom, parameter);
    }

    private void importParameter(final ParameterAtom atom, final Parameter parameter) {
        // A null DAW parameter is neither applied nor registered, so nothing can later automate
        // it.
        if (parameter == null) {
            return;
        }

        // A value is copied only when the atom and the parameter are of the same kind. A
        // mismatched pair sets no value.
        if (atom instanceof BoolAtom && parameter instanceof BoolParameter) {
            importBoolParameter((BoolAtom) atom, (BoolParameter) parameter);
        } else if (atom instanceof RealAtom && parameter instanceof RealParameter) {
            importRealParameter((RealAtom) atom, (RealParameter) parameter);
        } else if (atom instanceof TimeSignatureAtom
            && parameter instanceof TimeSignatureParameter) {
            importTimeSignatureParameter(
                (TimeSignatureAtom) atom, (TimeSignatureParameter) parameter);
        }

        // Even a mismatched or value-less parameter is registered here, so automation that targets
        // it still finds the atom.
        mParameterMap.put(parameter, ParameterTarget.wrap(atom));
    }

    private void importBoolParameter(final BoolAtom boolAtom, final BoolParameter parameter) {
        // A missing value leaves the atom at its current value.
        if (parameter.value != null) {
            boolAtom.setValue(parameter.value);
        }
    }

    private void importRealParameter(final RealAtom realAtom, final RealParameter parameter) {
        if (parameter.value != null) {
            // The DAW value is converted from its unit into the atom's own range before it is
            // stored.
            realAtom.setValue(convertRealValue(parameter.value, parameter.unit, realAtom.valueRange()));
        }
    }

    private void importTimeSignatureParameter(
        final TimeSignatureAtom timeSigAtom, final TimeSignatureParameter parameter) {
        // Both numerator and denominator must be present. A half-specified signature is ignored.
        if (parameter.numerator != null && parameter.denominator != null) {
            timeSigAtom.setValue(
                TimeSignatureConverter.toValue(
                    parameter.numerator, parameter.denominator, 16));
        }
    }

    private double convertRealValue(
        final double rawValue, final Unit unit, final ValueRangeSource valueType) {
        // The raw value is first converted from the DAW unit into the target range's scale by the
        // range's converter. It is then clamped, so a converted 1.3 on a 0 to 1 range is stored as
        // 1.0.
        final double value =
            ValueConverter.convert(rawValue, convertUnit(unit), valueType.converter());
        return MathUtil.clamp(value, valueType.min(), valueType.max());
    }

    private ParameterUnit convertUnit(final Unit unit) {
        // A missing unit means the value is taken as it is, like linear.
        if (unit == null) {
            return ParameterUnit.NONE;
        }

        switch (unit) {
            case linear:
                return ParameterUnit.NONE;
            case normalized:
                // Normalized DAW values map to a fraction of the target range, not to an absolute
                // percent.
                return ParameterUnit.PERCENTAGE_OF_RANGE;
            case percent:
                return ParameterUnit.PERCENT;
            case decibel:
                return ParameterUnit.DECIBEL;
            case hertz:
                return ParameterUnit.HERTZ;
            case semitones:
                return ParameterUnit.SEMITONES;
            case seconds:
                return ParameterUnit.SECONDS;
            case beats:
                return ParameterUnit.BEAT_TIME;
            case bpm:
                return ParameterUnit.BPM;
            default:
                return ParameterUnit.NONE;
        }
    }

    private void importArrangement() throws IOException {
        // A project without an arrangement imports no arrangement timeline. Scenes are still
        // imported separately.
        if (mDawProject.arrangement != null) {
            importTimeline(mDawProject.arrangement.timeline);
        }
    }

    protected void createScenes() {
        if (mDawProject.scenes == null) {
            return;
        }
        // The scene count is set in phase 1 so that importScenes can address every scene by index
        // through sceneAt in phase 2.
        mProject.rootFolder().setSceneCount(mDawProject.scenes.size());
    }

    private void importScenes() throws IOException {
        if (mDawProject.scenes == null) {
            return;
        }
        // DAW scenes are matched to result scenes by position.
        int sceneIndex = 0;
        for (final Scene scene : (List<Scene>) mDawProject.scenes) {
            importScene(scene, mProject.rootFolder().sceneAt(sceneIndex++));
        }
    }

    private void importScene(final Scene scene, final ClipTrack resultScene)
        throws IOException {
        if (scene.name != null) {
            resultScene.setName(scene.name);
        }
        if (scene.color != null) {
            resultScene.setColor(convertColor(scene.color));
        }

        // While mScene is set, clips created from this timeline go into clip slots at this scene's
        // index instead of the track's clip lanes. It is cleared afterwards so the arrangement is
        // unaffected.
        mScene = resultScene;
        importTimeline(scene.timeline);
        mScene = null;
    }

    private void importTimeline(final Timeline timeline) throws IOException {
        // A timebase or track given on this timeline applies to everything nested below it. It is
        // pushed here and popped after the content, so siblings never see each other's context.
        if (timeline.timebase != null) {
            mTimebase.push(timeline.timebase);
        }

        if (timeline.track != null) {
            // The track is looked up among the tracks mapped in phase 1. A DAW track that was not
            // mapped, such as a VCA, yields null on the stack.
            final NoteTrack noteTrack = (NoteTrack) mTrackTrackMap.get(timeline.track);
            mTrack.push(noteTrack);
        }

        // Content is dispatched on the concrete timeline type. A type not listed here is passed
        // over with no effect.
        if (timeline instanceof Lanes) {
            importLanes((Lanes) timeline);
        } else if (timeline instanceof Clips) {
            importClips((Clips) timeline);
        } else if (timeline instanceof Markers) {
            importMarkers((Markers) timeline);
        } else if (timeline instanceof Warps) {
            importWarps((Warps) timeline);
        } else if (timeline instanceof Notes) {
            importNotes((Notes) timeline);
        } else if (timeline instanceof Audio) {
            importAudio((Audio) timeline);
        } else if (timeline instanceof Points) {
            importPoints((Points) timeline);
        } else if (timeline instanceof ClipSlot) {
            importClipSlot((ClipSlot) timeline);
        }

        // Pops happen in the reverse order of the pushes above, keeping both stacks balanced.
        if (timeline.track != null) {
            mTrack.pop();
        }
        if (timeline.timebase != null) {
            mTimebase.pop();
        }
    }

    private void importLanes(final Lanes lanes) throws IOException {
        // Each lane is imported in turn with the current stacks, so every lane inherits the
        // surrounding track, timebase, clip and warps.
        for (final Timeline timeline : (List<Timeline>) lanes.lanes) {
            importTimeline(timeline);
        }
    }

    private void importClipSlot(final ClipSlot dawClipSlot) throws IOException {
        final NoteTrack noteTrack = getTrack();
        // A clip slot is only meaningful inside a scene with a current track. In the arrangement,
        // or without a track, the slot is ignored entirely.
        final ClipSlotSource slot =
            mScene != null && noteTrack != null ? noteTrack.clipSlot(mScene.sceneIndex()) : null;
        if (slot != null) {
            if (dawClipSlot.name != null) {
                slot.setName(dawClipSlot.name);
            }

            if (dawClipSlot.clip != null) {
                importClip(dawClipSlot.clip);
            }
        }
    }

    private void importClips(final Clips clips) throws IOException {
        for (final Clip clip : (List<Clip>) clips.clips) {
            importClip(clip);
        }
    }

    private void importClip(final Clip clip) throws IOException {
        // The outermost clip stays at index 0 of mDawClip. Audio and note content reads that
        // clip's time and duration to create the result clip.
        mDawClip.push(clip);

        // Nested clips are limited to the time range of their enclosing clip
        if (mDawClip.size() > 1) {
            final TimeRange range = mClipRange.isEmpty() ? null : (TimeRange) mClipRange.peek();

            final TimeRange newRange =
                range != null ? new TimeRange(
                    Math.max(clip.time, range.start()),
                    Math.min(clip.time + clip.duration, range.end())) : new TimeRange(
                    clip.time, clip.time + clip.duration);

            mClipRange.push(newRange);
        }

        // Clip content takes precedence over a referenced timeline when both are set.
        final Timeline timeline = clip.content != null ? clip.content : clip.timeline;

        if (timeline != null) {
            importTimeline(timeline);
        }

        if (mDawClip.size() > 1) {
            mClipRange.pop();
        }

        mDawClip.pop();

        // When the outermost clip is finished, the result clips built from it are forgotten, so
        // the next top-level clip starts fresh ones.
        if (mDawClip.isEmpty()) {
            mAudioNoteClipEvent = null;
            mInstrumentNoteClipEvent = null;
        }
    }

    private void importMarkers(final Markers markers) {
        // Markers always go to the root arrangement's marker list, regardless of the track or clip
        // they appear under.
        final MarkerListSource markerList =
            mProject.rootFolder().arrangement().markers();

        for (final Marker marker : (List<Marker>) markers.markers) {
            // Each marker becomes a cue at the marker's time. Name and color are copied only when
            // present.
            final CueMarkerSource markerObj = CueMarkerSource.create(marker.time);
            if (marker.name != null) {
                markerObj.setName(marker.name);
            }

            if (marker.color != null) {
                markerObj.setColor(convertColor(marker.color));
            }

            markerList.add(markerObj);
        }
    }

    private void importWarps(final Warps warps) throws IOException {
        // Warps are pushed while their content is imported so that importAudio inside it can read
        // the warp markers, and popped afterwards.
        mWarps.push(warps);
        importTimeline(warps.content);
        mWarps.pop();
    }

    private void importAudio(final Audio audio) throws IOException {
        // Audio outside any clip has no result clip to live in and is ignored.
        if (mDawClip.size() < 1) {
            return;
        }

        // One audio clip is created per outermost DAW clip, spanning its time and duration. Every
        // audio timeline nested under that clip adds events to it.
        if (mAudioNoteClipEvent == null) {
            final Clip clip = (Clip) mDawClip.get(0);
            mAudioNoteClipEvent = AudioClipSource.create(clip.time, clip.duration);
            importClipSettings(clip, mAudioNoteClipEvent);
            addClipToTimelineOrScene(mAudioNoteClipEvent);
        }

        final AudioEventList audioEvents =
            mAudioNoteClipEvent.audioEvents().list(true);

        // When the file cannot be found or fetched, no event is added, though the clip created
        // above remains.
        final AudioFileSource sampleRef = createSampleReference(audio);
        if (sampleRef == null) {
            return;
        }

        final Warps warps = mWarps.isEmpty() ? null : (Warps) mWarps.peek();
        final TimeRange range = mClipRange.isEmpty() ? null : (TimeRange) mClipRange.peek();
        // The event spans the trimmed nested range, passed as its start and its length. For
        // example, a range of 2 to 6 gives 2 and 4. Without a range it starts at 0 and uses the
        // outer clip's duration.
        final double clipStart = range != null ? range.start() : 0;
        double clipEnd = range != null ? range.length() : mAudioNoteClipEvent.duration();
        if (warps != null) {
            // Relies on the warps holding at least one marker. The last marker's time caps the
            // event's end.
            clipEnd = Math.min(clipEnd, ((Warp) warps.warps.get(warps.warps.size() - 1)).time);
        }

        final AudioEventSource event =
            AudioEventSource.create(clipStart, clipEnd, sampleRef);
        if (warps != null) {
            // Each warp pairs a timeline time with a content time. With warps the event is
            // stretched to fit them; without warps it plays raw.
            final WarpMarkerList markers = new WarpMarkerList(warps.warps.size());
            for (final Warp warp : (List<Warp>) warps.warps) {
                markers.addMarker(warp.time, warp.contentTime);
            }
            event.warpMarkers().setMarkers(markers);
            event.setWarpMode(WarpMode.STRETCH);
        } else {
            event.setWarpMode(WarpMode.RAW);
        }

        audioEvents.add((AudioEvent) event);

    }

    private AudioFileSource createSampleReference(final Audio audio) throws IOException {
        if (audio.file != null) {
            // The audio path is taken relative to the project directory.
            final File audioFile = mProject.projectDir().child(audio.file.path);
            // A missing file is fetched only when its canonical path stays inside the project
            // directory. A path such as "../x.wav" is therefore never written to.
            if (!audioFile.exists() && isInsideProjectDir(audioFile)) {
                final InputStream dataStream = resolve(audio.file);
                if (dataStream != null) {
                    copyFileToProjectDir(dataStream, audioFile);
                }
            }

            // Whether it existed before or was just copied, only a file present on disk yields a
            // sample reference. Otherwise the result is null.
            if (audioFile.exists()) {
                return createSampleReference(audioFile);
            }
        }
        return null;
    }

    InputStream resolve(final FileReference resource) {
        // The stream provider receives the raw path stored in the DAW file reference.
        return (InputStream) mStreamProvider.apply(resource.path);
    }

    private boolean isInsideProjectDir(final File file) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links, so the prefix test compares
        // real locations.
        final File base = mProject.projectDir().asFile().getCanonicalFile();
        return file.getCanonicalFile().toPath().startsWith(base.toPath());
    }

    private void copyFileToProjectDir(final InputStream in, final File target)
        throws IOException {
        assert AssertUtil.check(mProject.projectDir().asFile().exists());
        // The target must not exist yet, because Files.copy without options refuses to overwrite
        // an existing file.
        assert AssertUtil.check(!target.exists());

        // Missing parent directories are created so nested relative paths can be written.
        target.getParentFile().mkdirs();
        Files.copy(in, target.toPath());
        // The stream is closed only after a successful copy. Ownership of the stream passes to
        // this method.
        in.close();
    }

    private AudioFileSource createSampleReference(final File audioFile) throws IOException {
        return AudioFileSource.create(new FileLocation(audioFile));
    }

    private void importNotes(final Notes notes) throws IOException {
        // Notes outside any clip have no MIDI clip to hold them and are ignored.
        if (mDawClip.size() < 1) {
            return;
        }

        // As with audio, one MIDI clip is made per outermost DAW clip. Every notes timeline under
        // that clip adds to it.
        if (mInstrumentNoteClipEvent == null) {
            final Clip clip = (Clip) mDawClip.get(0);
            mInstrumentNoteClipEvent = MidiClip.create(clip.time, clip.duration);
            importClipSettings(clip, mInstrumentNoteClipEvent);
            addClipToTimelineOrScene(mInstrumentNoteClipEvent);
        }

        for (final Note note : (List<Note>) notes.notes) {
            importNote(note);
        }
    }

    private void importNote(final Note note) throws IOException {
        // Velocities are applied only when given. Otherwise the note keeps the defaults of
        // createDefault.
        final NoteEvent noteEvent =
            NoteEvent.createDefault(note.time, note.duration);
        if (note.velocity != null) {
            noteEvent.setVelocity(note.velocity);
        }
        if (note.releaseVelocity != null) {
            noteEvent.setReleaseVelocity(note.releaseVelocity);
        }

        // Exposing the note being built lets importPoints route expression curves inside
        // note.expressions onto this note. It is cleared before the note is added.
        mInstrumentNoteEvent = noteEvent;

        if (note.expressions != null) {
            importTimeline(note.expressions);
        }

        mInstrumentNoteEvent = null;

        // The note is added only after its expressions have been imported, on the note's channel
        // and key.
        mInstrumentNoteClipEvent.addNote(
            noteEvent, null, note.channel, note.key);
    }

    private void addClipToTimelineOrScene(final ClipSource rClip) {
        // Without a current track the clip is created but not placed anywhere.
        final NoteTrack noteTrack = getTrack();
        if (noteTrack != null) {
            if (mScene != null) {
                // Inside a scene, the clip replaces whatever is in the track's slot for that
                // scene. In the arrangement, it is appended to the track's clip lanes.
                noteTrack.clipSlot(mScene.sceneIndex()).setClip(rClip);
            } else {
                noteTrack.clipLanes().clips().addClip(rClip);
            }
        }
    }

    private Arrangement getArrangement() {
        return mProject.rootFolder().arrangement();
    }

    private void importClipSettings(final Clip dawClip, final ClipSource rClip) {
        if (dawClip.name != null) {
            rClip.setName(dawClip.name);
        }

        if (dawClip.color != null) {
            rClip.setColor(convertColor(dawClip.color));
        }

        if (dawClip.gain != null) {
            rClip.setGain(dawClip.gain);
        }

        if (dawClip.playStart != null) {
            rClip.setPlayStart(dawClip.playStart);
        }

        // A loop is set only when both its start and end are present.
        if (dawClip.loopStart != null && dawClip.loopEnd != null) {
            rClip.setLoop(new unnamed.TimeRange(dawClip.loopStart, dawClip.loopEnd));
        }

        if (dawClip.warp != null) {
            rClip.params().setWarp(dawClip.warp);
        }

        if (dawClip.pitch != null) {
            rClip.params().setPitch(dawClip.pitch);
        }

        // Stretching is switched on only when both warp and pitch are given.
        if (dawClip.warp != null && dawClip.pitch != null) {
            rClip.setStretchEnabled(true);
        }

        // Fades apply only to audio clips. MIDI clips ignore them.
        if (rClip instanceof AudioClipSource) {
            final AudioClipSource audioClip = (AudioClipSource) rClip;
            if (dawClip.fadeIn != null) {
                audioClip.setFadeIn(dawClip.fadeIn);
            }
            if (dawClip.fadeOut != null) {
                audioClip.setFadeOut(dawClip.fadeOut);
            }
        }
    }

    private void importPoints(final Points points) {
        // The note currently being built by importNote, if any.
        final NoteEvent noteEvent = mInstrumentNoteEvent;

        // Expression curves need a note and are dropped outside one. Parameter curves become
        // automation.
        if (points.target.expression != null) {
            if (noteEvent != null) {
                importNoteExpression(points, noteEvent);
            }
        } else if (points.target.parameter != null) {
            importAutomation(points);
        }
    }

    private void importNoteExpression(final Points points, final NoteEventBase note) {
        // Only the expression types named in getExpressionName are imported. Others return null
        // and are skipped.
        final String exprHeading = getExpressionName(points.target.expression);
        if (exprHeading == null) {
            return;
        }

        // The curve is fetched by expression name and created if missing.
        final AutomationCurve curve =
            note.expressions()
                .getOrCreate(exprHeading, true);
        insertPoints(points, curve);
    }

    private void importAutomation(final Points points) {
        // Points whose target parameter was never registered, for example because its device was
        // skipped, are dropped.
        final ParameterTarget atom = (ParameterTarget) mParameterMap.get(points.target.parameter);
        if (atom == null) {
            return;
        }

        importAutomationForAtom(atom, points);
    }

    private RealPointSource createRealEvent(
        final double time, final double value, final ValueRangeSource valueType) {
        // Logarithmic ranges get logarithmic points. All other ranges get plain real points.
        if (valueType instanceof LogValueRangeSource) {
            return LogRealPointSource.create(time, value);
        }
        return RealPointSource.create(time, value);
    }

    private void insertPoints(final Points points, final AutomationCurve curve) {
        Double previousValue = null;
        double previousTime = 0;

        final InterpolationKind kind = curve.valueKind();
        for (final Point point : (List<Point>) points.points) {
            if (point instanceof RealPoint && kind instanceof ValueRangeSource) {
                final RealPoint realPoint = (RealPoint) point;
                // The unit comes from the points themselves, else from the target real parameter,
                // else none.
                final Unit unit =
                    points.unit != null ? points.unit : points.target.parameter instanceof RealParameter
                        ? ((RealParameter) points.target.parameter).unit : null;

                // The curve's value kind decides how points are read. Real points need a value
                // range, and time-signature points need a time-signature kind.
                final ValueRangeSource valueRange = (ValueRangeSource) kind;
                final double value = convertRealValue(realPoint.value, unit, valueRange);

                // Hold interpolation: repeat the previous value right before the new one
                if (points.interpolation == Interpolation.hold && previousValue != null
                    && point.time > previousTime) {
                    curve.addPoint(
                        createRealEvent(point.time, previousValue, valueRange));
                }

                curve.addPoint(
                    createRealEvent(point.time, value, valueRange));

                previousValue = value;
                previousTime = point.time;
            } else if (point instanceof TimeSignaturePoint
                && kind instanceof TimeSignatureKind) {
                final TimeSignaturePoint timeSignaturePoint = (TimeSignaturePoint) point;
                // Time-signature points are encoded the same way as the transport time-signature
                // parameter.
                final int value =
                    TimeSignatureConverter.toValue(
                        timeSignaturePoint.numerator, timeSignaturePoint.denominator,
                        16);
                curve.addPoint(
                    TimeSignaturePointSource.create(point.time, value));
            } else if (point instanceof BoolPoint) {
                final BoolPoint boolPoint = (BoolPoint) point;
                // Bool points are stored as 1.0 for true and 0.0 for false.
                curve.addPoint(
                    point.time, boolPoint.value ? 1.0 : 0.0, 0, -1,
                    null);
            }
        }
    }

    private void importAutomationForAtom(final ParameterTarget atom, final Points points) {
        final ClipSource clip = getCurrentClip();
        // Automation goes to the innermost timeline track, or to the target's own default track
        // when no timeline named one.
        final NoteTrack track = mTrack.isEmpty() ? atom.defaultTrack() : (NoteTrack) mTrack.peek();

        // Inside a clip, times and values are passed as arrays together with that clip. Only real
        // points fill a value; other points keep 0 in y.
        if (clip != null) {
            final double[] x = new double[points.points.size()];
            final double[] y = new double[points.points.size()];

            int index = 0;
            for (final Point point : (List<Point>) points.points) {
                x[index] = point.time;

                if (point instanceof RealPoint) {
                    y[index] =
                        convertRealValue(((RealPoint) point).value, points.unit,
                            (ValueRangeSource) atom.valueKind());
                }

                index++;
            }

            track.addAutomation(
                atom, AutomationMode.ABSOLUTE, clip, x, y,
                null, null);
        } else {
            // Outside a clip, the parameter's automation lane is enabled. Its curve is cleared
            // first so the imported points replace any existing ones.
            track.addAutomation(atom, AutomationMode.ABSOLUTE, false);

            final AutomationLaneCurve curve =
                track.automationLane(atom).getAutomation().getCurve();
            curve.clear();

            insertPoints(points, curve);
        }
    }

    private ClipSource getCurrentClip() {
        // When both kinds of clip exist for the current outermost clip, the MIDI clip is
        // preferred.
        if (mInstrumentNoteClipEvent != null) {
            return mInstrumentNoteClipEvent;
        }

        if (mAudioNoteClipEvent != null) {
            return mAudioNoteClipEvent;
        }

        return null;
    }

    private String getExpressionName(final ExpressionType expressionType) {
        // Maps DAW expression types to the names of note expression curves. Unlisted types give
        // null.
        switch (expressionType) {
            case gain:
                return "amplitude";
            case pan:
                return "panning";
            case transpose:
                return "transpose";
            case timbre:
                return "timbre";
            case formant:
                return "formant";
            case pressure:
                return "pressure";
            default:
                return null;
        }
    }

    private Timebase getTimebase() {
        try {
            return (Timebase) mTimebase.peek();
        } catch (final EmptyStackException e) {
        }

        return null;
    }

    private NoteTrack getTrack() {
        try {
            // peek on an empty stack throws EmptyStackException, which is caught so that having no
            // current track yields null.
            return (NoteTrack) mTrack.peek();
        } catch (final EmptyStackException e) {
        }

        return null;
    }

    private ObjectValue convertColor(final String value) {
        try {
            // An unparsable color is reported to standard error and replaced by the default color,
            // so a bad color does not stop the import.
            return ObjectValue.parse(value);
        } catch (final ColorParseException e) {
            e.printStackTrace();
            return ObjectValue.DEFAULT;
        }
    }

    /**
     * Maps each DAW Track to its result track, including the master. Filled in phase 1 and read
     * throughout phase 2.
     */
    private final Map mTrackTrackMap = new HashMap<Track, NoteTrack>();
    private final Map mFolderTrackGroupTrackMap = new HashMap<FolderTrack, FolderTrackSource>();
    /**
     * Result clips built from the current outermost DAW clip. Both are reset when that clip
     * finishes.
     */
    private AudioClipSource mAudioNoteClipEvent;
    private MidiClip mInstrumentNoteClipEvent;
    /**
     * Trimmed time ranges of nested clips, one per clip below the outermost one.
     */
    private final Stack mClipRange = new Stack<TimeRange>();
    private final Stack mDawClip = new Stack<Clip>();
    private final Stack mTrack = new Stack<NoteTrack>();
    private final Stack mTimebase = new Stack<Timebase>();
    /**
     * Maps each imported DAW parameter to the atom or plugin binding it was applied to, for
     * automation lookup.
     */
    private final Map mParameterMap = new HashMap<Parameter, ParameterTarget>();
    private final Stack mWarps = new Stack<Warps>();
    /**
     * The scene whose timeline is being imported, or null while importing the arrangement.
     */
    private ClipTrack mScene;
    private NoteEvent mInstrumentNoteEvent;
    /**
     * The 0 to 1 range shared by all plugin parameter bindings.
     */
    private static ValueRangeSource PLUGIN_VALUE_TYPE =
        ValueRangeSource.create(0.0, 1.0, 0.0);
    private final ProjectDocument mProject;
    private final Project mDawProject;
    private final Function mStreamProvider;
    private final ProjectDirectory mProjectDir;
}
