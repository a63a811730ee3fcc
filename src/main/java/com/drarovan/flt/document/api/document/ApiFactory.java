/*
 * Adapts the extension API's project Factory onto the program's own model: every API object made
 * here (track, clip, parameter, sample, note) is a thin wrapper that holds the model object it
 * acts on and forwards calls to it. Objects built by the create methods reach the project through
 * other calls: a track through TrackGroup.addTrack, a clip through Track.addClip, an audio note
 * through AudioClip's addEvent. Real parameter values pass through toAtomValue, which converts API
 * units to the atom's scale and clamps them to the atom's range. Automation is written to a lane
 * on the atom's own track, else on a fallback track the wrapper was given. An audio note only
 * stores its settings, and addEvent reads them when it copies the note into its clip, so the note
 * has to be fully set before it is added.
 */
package com.drarovan.flt.document.api.document;

import com.drarovan.base.io.FileLocation;
import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.Transport;
import com.drarovan.extension.api.project.component.Device;
import com.drarovan.extension.api.project.component.DeviceChain;
import com.drarovan.extension.api.project.component.Mixer;
import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.BooleanParameter;
import com.drarovan.extension.api.project.parameter.RealParameter;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.timeline.AudioClip;
import com.drarovan.extension.api.project.timeline.AudioClipContent;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.AudioNoteTimeline;
import com.drarovan.extension.api.project.timeline.Clip;
import com.drarovan.extension.api.project.timeline.NoteClip;
import com.drarovan.extension.api.project.timeline.TimeSignature;
import com.drarovan.extension.api.project.timeline.TransientRate;
import com.drarovan.extension.api.project.timeline.WarpMarkers;
import com.drarovan.extension.api.project.timeline.WarpMode;
import com.drarovan.extension.api.project.timeline.WarpTailMode;
import com.drarovan.extension.api.project.track.AudioTrack;
import com.drarovan.extension.api.project.track.InstrumentTrack;
import com.drarovan.extension.api.project.track.MonitorMode;
import com.drarovan.extension.api.project.track.SourceSelector;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.flt.document.core.master.device.DeviceBase;

import java.io.File;
import java.util.Collections;

import unnamed.AudioClipSource;
import unnamed.AudioEvent;
import unnamed.AudioEventSource;
import unnamed.AudioFileSource;
import unnamed.AutomationLaneCurve;
import unnamed.AutomationMode;
import unnamed.BoolAtom;
import unnamed.Clip2;
import unnamed.FolderTrackSource;
import unnamed.MathUtil;
import unnamed.MidiClip;
import unnamed.MonitorMode2;
import unnamed.NoteEvent;
import unnamed.NoteTrack;
import unnamed.ParameterAtom;
import unnamed.ParameterTarget;
import unnamed.ParameterUnit;
import unnamed.Project2;
import unnamed.RealAtom;
import unnamed.RealPointSource;
import unnamed.TimeRange;
import unnamed.TimeSignatureConverter;
import unnamed.TimeSignaturePointSource;
import unnamed.TrackType;
import unnamed.TransportSource;
import unnamed.ValueConverter;
import unnamed.ValueRangeSource;
import unnamed.WarpMarkerList;
import unnamed.WarpMode2;

/** Makes the parts of the extension API ({@link Factory}) as parts of the program's project. */
public class ApiFactory implements Factory {

    /**
     * The project the root-level accessors read; set once in the constructor.
     */
    private final Project2 mProject;

    public ApiFactory(final Project2 project) {
        mProject = project;
    }

    /**
     * Each call wraps the root folder in a new adapter, and the adapter does not override equals,
     * so two calls give two unequal objects over the same folder.
     */
    public TrackGroup rootTrackGroup() {
        return new ApiTrackGroup(mProject.rootFolder());
    }

    public Transport transport() {
        // The master track is passed in so that tempo and time-signature automation land on the
        // master track's lanes.
        return new ApiTransport(mProject.transport(), mProject.rootFolder().masterTrack());
    }

    @Override
    public AudioTrack createAudioTrack() {
        // Only the track is made here; it becomes part of the project when passed to
        // TrackGroup.addTrack.
        return new ApiAudioTrack(NoteTrack.create(TrackType.AUDIO));
    }

    @Override
    public InstrumentTrack createInstrumentTrack() {
        return new ApiInstrumentTrack(NoteTrack.create(TrackType.INSTRUMENT));
    }

    @Override
    public AudioClip createAudioClip(final double time, final double duration) {
        // Time and duration are passed through unchanged; the clip is placed on a track through
        // Track.addClip.
        return new ApiAudioClip(AudioClipSource.create(time, duration));
    }

    @Override
    public NoteClip createNoteClip(final double time, final double duration) {
        return new ApiNoteClip(MidiClip.create(time, duration));
    }

    @Override
    public SampleReference createSampleReference(final File file) {
        // Gives null when the path is missing or names a directory, so a caller must check the
        // result before using it as a sample.
        return file.isFile() ? new ApiSampleReference(AudioFileSource.create(new FileLocation(file))) : null;
    }

    @Override
    public AudioNote createAudioNote(final double time, final double duration, final SampleReference sample) {
        // The cast means only references made by createSampleReference are accepted; any other
        // SampleReference implementation throws ClassCastException.
        return new ApiAudioNote(time, duration, (ApiSampleReference) sample);
    }

    @Override
    public WarpMarkers createWarpEvents() {
        return new ApiWarpMarkers();
    }

    @Override
    public AutomationEvents createBooleanAutomationEvents() {
        // The element class tells which value type the events carry: ApiBooleanParameter casts its
        // values to Boolean, while the real parameters read theirs as Number.
        return new AutomationEvents(Boolean.class);
    }

    @Override
    public AutomationEvents createRealAutomationEvents() {
        return new AutomationEvents(Double.class);
    }

    @Override
    public TimeSignature createTimeSignature(final int numerator, final int denominator, final int resolution) {
        // The three parts are kept as given and only encoded into one int by ApiTransport when a
        // signature is applied.
        return new ApiTimeSignature(numerator, denominator, resolution);
    }

    /** The value of a real parameter in the unit its atom holds it in, kept within its range. */
    static double toAtomValue(final double value, final Unit unit, final ValueRangeSource range) {
        // Unit.NONE means the value is already on the atom's own scale, so conversion is skipped;
        // any other unit goes through the range's converter, and both paths end in the clamp, e.g.
        // a converted 2.5 in a range of 0 to 2 becomes 2.
        final double converted = unit == Unit.NONE ? value
            : ValueConverter.convert(value, toParameterUnit(unit), range.converter());
        return MathUtil.clamp(converted, range.min(), range.max());
    }

    private static ParameterUnit toParameterUnit(final Unit unit) {
        // LINEAR maps to the model's NONE unit; Unit.NONE itself has no case here, since
        // toAtomValue handles it before calling this.
        switch (unit) {
            case LINEAR:
                return ParameterUnit.NONE;
            case DECIBEL:
                return ParameterUnit.DECIBEL;
            case SEMITONES:
                return ParameterUnit.SEMITONES;
            case BPM:
                return ParameterUnit.BPM;
            default:
                return null;
        }
    }

    /** The track whose lanes hold automation of the atom: its own track, else the given one. */
    private static NoteTrack laneTrack(final ParameterAtom atom, final NoteTrack fallback) {
        // Example: an atom whose track() is non-null writes to that track, while an atom with no
        // track, such as the transport tempo, uses the fallback given, here the master track.
        return atom.track() != null ? atom.track() : fallback;
    }

    static class ApiTrackGroup implements TrackGroup {
        private final FolderTrackSource mFolder;

        ApiTrackGroup(final FolderTrackSource folder) {
            mFolder = folder;
        }

        @Override
        public void addTrack(final Track track) {
            // Appends at the folder's end position; the cast means only tracks made by this
            // factory can be added.
            mFolder.addTracks(Collections.singletonList(((ApiTrack) track).mTrack), mFolder.endPosition(), false,
                null);
        }

        @Override
        public Track getMasterTrack() {
            // Wraps the master track as a plain ApiTrack, neither audio nor instrument type, with
            // a new wrapper on each call.
            return new ApiTrack(mFolder.masterTrack());
        }
    }

    static class ApiTrack implements Track, Mixer, DeviceChain, SourceSelector {
        /**
         * Package-visible so the group, parameter and source adapters can reach the model track
         * directly.
         */
        final NoteTrack mTrack;

        ApiTrack(final NoteTrack track) {
            mTrack = track;
        }

        public NoteTrack noteTrack() {
            return mTrack;
        }

        @Override
        public void setName(final String name) {
            mTrack.setName(name);
        }

        @Override
        public void addClip(final Clip clip) {
            mTrack.clipLanes().clips().addClip(((ApiClip) clip).mClip);
        }

        @Override
        public void setMonitorMode(final MonitorMode mode) {
            // Maps by constant name, so each API MonitorMode needs a MonitorMode2 of the same
            // name, or valueOf throws IllegalArgumentException.
            mTrack.setMonitorMode(MonitorMode2.valueOf(mode.name()));
        }

        @Override
        public SourceSelector sourceSelector() {
            return this;
        }

        @Override
        public void setSource(final AudioSource source) {
            // Only another track of this factory can be an input; any other AudioSource, or null,
            // clears the input track.
            mTrack.setInputTrack(source instanceof ApiTrack ? ((ApiTrack) source).mTrack : null);
        }

        @Override
        public Mixer getMixer() {
            return this;
        }

        @Override
        public DeviceChain getDeviceChain() {
            return this;
        }

        @Override
        public void addDevice(final Device device) {
            // The cast means only devices wrapped as ApiDevice can be added.
            mTrack.devices().add(((ApiDevice) device).mDevice);
        }

        @Override
        public RealParameter getVolume() {
            // The track itself is the fallback lane track, used when the volume atom reports no
            // track of its own.
            return new ApiRealParameter(mTrack.mixerChannel().volume(), mTrack);
        }

        @Override
        public RealParameter getPan() {
            return new ApiRealParameter(mTrack.mixerChannel().pan(), mTrack);
        }

        @Override
        public BooleanParameter getMute() {
            return new ApiBooleanParameter(mTrack.mixerChannel().mute(), mTrack);
        }
    }

    static class ApiAudioTrack extends ApiTrack implements AudioTrack {
        ApiAudioTrack(final NoteTrack track) {
            super(track);
        }
    }

    static class ApiInstrumentTrack extends ApiTrack implements InstrumentTrack {
        ApiInstrumentTrack(final NoteTrack track) {
            super(track);
        }
    }

    /** A device of the program's project as the API hands it on. */
    public static class ApiDevice implements Device {
        final DeviceBase mDevice;

        public ApiDevice(final DeviceBase device) {
            mDevice = device;
        }

        @Override
        public String getName() {
            return mDevice.deviceName();
        }
    }

    static class ApiTransport implements Transport {
        private final TransportSource mTransport;
        private final NoteTrack mMaster;

        ApiTransport(final TransportSource transport, final NoteTrack master) {
            mTransport = transport;
            mMaster = master;
        }

        @Override
        public RealParameter getTempo() {
            // Tempo automation falls back to the master track, as the tempo atom belongs to the
            // transport.
            return new ApiRealParameter(mTransport.tempoAtom(), mMaster);
        }

        @Override
        public void setTimeSignature(final TimeSignature signature) {
            mTransport.timeSignatureAtom().setValue(toValue(signature));
        }

        @Override
        public void addTimeSignatureChange(final double time, final TimeSignature signature) {
            // Each change adds one point to the curve of the time-signature automation lane on the
            // master track; unlike setAutomation the curve is not cleared, so repeated calls add
            // up.
            final AutomationLaneCurve curve = mMaster.addAutomation(
                ParameterTarget.wrap(mTransport.timeSignatureAtom()), AutomationMode.ABSOLUTE, false).getCurve();
            curve.addPoint(TimeSignaturePointSource.create(time, toValue(signature)));
        }

        private static int toValue(final TimeSignature signature) {
            // Packs numerator, denominator and resolution into the single int the time-signature
            // atom stores.
            return TimeSignatureConverter.toValue(signature.getNumerator(), signature.getDenominator(),
                signature.getResolution());
        }
    }

    static class ApiRealParameter implements RealParameter {
        private final RealAtom mAtom;
        private final NoteTrack mTrack;
        /**
         * The unit that automation event values are given in; until setAutomationUnit is called
         * they are taken on the atom's own scale, while setValue takes its unit with each call.
         */
        private Unit mAutomationUnit = Unit.NONE;

        ApiRealParameter(final RealAtom atom, final NoteTrack track) {
            mAtom = atom;
            mTrack = track;
        }

        @Override
        public void setValue(final double value, final Unit unit) {
            mAtom.setValue(toAtomValue(value, unit, mAtom.valueRange()));
        }

        @Override
        public void setAutomationUnit(final Unit unit) {
            mAutomationUnit = unit;
        }

        @Override
        public void setAutomation(final AutomationEvents events) {
            // No events leave the parameter untouched.
            if (events.size() == 0) {
                return;
            }
            // The first event's value becomes the static value, so the parameter holds it even
            // where no lane is read; a single event sets only this and makes no lane.
            setValue(((Number) events.getValue(0)).doubleValue(), mAutomationUnit);
            if (events.size() == 1) {
                return;
            }
            final AutomationLaneCurve curve = laneTrack(mAtom, mTrack).addAutomation(ParameterTarget.wrap(mAtom),
                AutomationMode.ABSOLUTE, false).getCurve();
            // Clearing first makes each call replace the curve rather than add to it, e.g. events
            // at times 0, 4 and 8 leave exactly three points.
            curve.clear();
            for (int i = 0; i < events.size(); i++) {
                curve.addPoint(RealPointSource.create(events.getTime(i),
                    toAtomValue(((Number) events.getValue(i)).doubleValue(), mAutomationUnit, mAtom.valueRange())));
            }
        }

        @Override
        public void setClipAutomationAbsolute(final Clip clip, final AutomationEvents events) {
            // Parallel arrays: x holds event times and y the values already converted and clamped
            // to the atom's range.
            final double[] x = new double[events.size()];
            final double[] y = new double[events.size()];
            for (int i = 0; i < events.size(); i++) {
                x[i] = events.getTime(i);
                y[i] = toAtomValue(((Number) events.getValue(i)).doubleValue(), mAutomationUnit, mAtom.valueRange());
            }
            final Clip2 target = ((ApiClip) clip).mClip;
            // The clip's own track is preferred; only for a clip not yet on a track does the
            // atom's track, then the fallback, take the lane.
            final NoteTrack track = target.track() != null ? target.track() : laneTrack(mAtom, mTrack);
            track.addAutomation(ParameterTarget.wrap(mAtom), AutomationMode.ABSOLUTE, target, x, y, null, null);
        }
    }

    static class ApiBooleanParameter implements BooleanParameter {
        private final BoolAtom mAtom;
        private final NoteTrack mTrack;

        ApiBooleanParameter(final BoolAtom atom, final NoteTrack track) {
            mAtom = atom;
            mTrack = track;
        }

        @Override
        public void setValue(final boolean value) {
            mAtom.setValue(value);
        }

        @Override
        public void setAutomation(final AutomationEvents events) {
            if (events.size() == 0) {
                return;
            }
            // Values must be Boolean; events made by createRealAutomationEvents hold Doubles and
            // make this cast throw ClassCastException.
            setValue((Boolean) events.getValue(0));
            if (events.size() == 1) {
                return;
            }
            final AutomationLaneCurve curve = laneTrack(mAtom, mTrack).addAutomation(ParameterTarget.wrap(mAtom),
                AutomationMode.ABSOLUTE, false).getCurve();
            curve.clear();
            for (int i = 0; i < events.size(); i++) {
                // true is written as 1.0 and false as 0.0, the same encoding
                // setClipAutomationAbsolute uses.
                curve.addPoint(events.getTime(i), (Boolean) events.getValue(i) ? 1.0 : 0.0, 0, -1, null);
            }
        }

        @Override
        public void setClipAutomationAbsolute(final Clip clip, final AutomationEvents events) {
            final double[] x = new double[events.size()];
            final double[] y = new double[events.size()];
            for (int i = 0; i < events.size(); i++) {
                x[i] = events.getTime(i);
                y[i] = (Boolean) events.getValue(i) ? 1.0 : 0.0;
            }
            final Clip2 target = ((ApiClip) clip).mClip;
            final NoteTrack track = target.track() != null ? target.track() : laneTrack(mAtom, mTrack);
            track.addAutomation(ParameterTarget.wrap(mAtom), AutomationMode.ABSOLUTE, target, x, y, null, null);
        }
    }

    abstract static class ApiClip implements Clip {
        /**
         * Package-visible so Track.addClip and the parameter adapters can reach the model clip.
         */
        final Clip2 mClip;

        ApiClip(final Clip2 clip) {
            mClip = clip;
        }

        public Clip2 clip() {
            return mClip;
        }

        @Override
        public void setName(final String name) {
            mClip.setName(name);
        }

        @Override
        public void setDuration(final double duration) {
            mClip.setDuration(duration);
        }

        @Override
        public void setPlayStart(final double time) {
            mClip.setPlayStart(time);
        }

        @Override
        public void setLoop(final double start, final double end) {
            // Start and end go into a TimeRange as given, with no check of their order.
            mClip.setLoop(new TimeRange(start, end));
        }
    }

    static class ApiNoteClip extends ApiClip implements NoteClip {
        ApiNoteClip(final MidiClip clip) {
            super(clip);
        }

        /**
         * The API order differs from the model's: velocity and release velocity go into the
         * NoteEvent, while channel and key move to the last arguments of addNote.
         */
        @Override
        public void addNote(final double time, final double duration, final int channel, final int key,
            final double velocity, final double releaseVelocity) {
            ((MidiClip) mClip).addNote(NoteEvent.create(time, duration, velocity, releaseVelocity), null, channel,
                key);
        }
    }

    static class ApiAudioClip extends ApiClip implements AudioClip, AudioClipContent, AudioNoteTimeline {
        ApiAudioClip(final AudioClipSource clip) {
            super(clip);
        }

        @Override
        public AudioClipContent getContent() {
            return this;
        }

        @Override
        public AudioNoteTimeline getNoteTimeline() {
            return this;
        }

        @Override
        public void setFadeInTime(final double time) {
            ((AudioClipSource) mClip).setFadeIn(time);
        }

        @Override
        public void setFadeOutTime(final double time) {
            ((AudioClipSource) mClip).setFadeOut(time);
        }

        /** Puts the audio note into the clip; its transpose and gain become the clip's pitch and gain. */
        @Override
        public void addEvent(final AudioNote note) {
            final ApiAudioNote audioNote = (ApiAudioNote) note;
            // The event spans from the note's time to time plus duration, e.g. time 2 and duration
            // 4 give 2 to 6, and plays the file of the note's sample.
            final AudioEventSource event = AudioEventSource.create(audioNote.mTime,
                audioNote.mTime + audioNote.mDuration, audioNote.mSample.mFile);
            // Markers are copied only when at least one was added; with none set or an empty list
            // the event keeps its own markers.
            if (audioNote.mWarpMarkers != null && audioNote.mWarpMarkers.mMarkers.size() > 0) {
                event.warpMarkers().setMarkers(audioNote.mWarpMarkers.mMarkers);
            }
            // Warp mode is mapped by constant name, so each API WarpMode needs a WarpMode2 of the
            // same name.
            event.setWarpMode(WarpMode2.valueOf(audioNote.mWarpMode.name()));
            ((AudioClipSource) mClip).audioEvents().list(true).add((AudioEvent) event);
            // A transpose of 0 leaves the clip's pitch alone; any other value replaces it, so with
            // several notes the last non-zero transpose wins.
            if (audioNote.mTranspose.mValue != 0) {
                mClip.params().setPitch(audioNote.mTranspose.mValue);
            }
            // The note's gain multiplies the clip's gain, so gains build up over notes, e.g. a
            // clip gain of 1.0 and two notes of gain 0.5 end at 0.25.
            mClip.setGain(mClip.gain() * audioNote.mGain.mValue);
        }
    }

    static class ApiSampleReference implements SampleReference {
        final AudioFileSource mFile;

        ApiSampleReference(final AudioFileSource file) {
            mFile = file;
        }

        @Override
        public File getFile() {
            return mFile.localFile();
        }

        @Override
        public double getDuration() {
            final double duration = mFile.duration();
            // A duration that is zero or negative is reported as -1.
            return duration > 0 ? duration : -1;
        }
    }

    static class ApiWarpMarkers implements WarpMarkers {
        final WarpMarkerList mMarkers = new WarpMarkerList(4);

        @Override
        public void addWarpEvent(final double beatTime, final double secondTime) {
            // Markers are kept in the order added and reach the project only when addEvent copies
            // them into an audio event.
            mMarkers.addMarker(beatTime, secondTime);
        }
    }

    /** A plain value of an audio note (transpose in semitones, gain as a factor). */
    static class NoteValue implements RealParameter {
        /**
         * Package-visible so ApiAudioClip.addEvent can read the stored value.
         */
        double mValue;
        private final boolean mGain;
        private Unit mAutomationUnit = Unit.NONE;

        NoteValue(final double value, final boolean gain) {
            mValue = value;
            mGain = gain;
        }

        @Override
        public void setValue(final double value, final Unit unit) {
            // Only a gain given in DECIBEL is converted to a factor, e.g. 20 dB gives 10 and -20
            // dB gives 0.1; a transpose, and a gain in any other unit, is stored as given.
            mValue = mGain && unit == Unit.DECIBEL ? Math.pow(10.0, value / 20.0) : value;
        }

        @Override
        public void setAutomationUnit(final Unit unit) {
            mAutomationUnit = unit;
        }

        @Override
        public void setAutomation(final AutomationEvents events) {
            // A note value has no curve, so only the first event's value is kept and later events
            // are dropped.
            if (events.size() > 0) {
                setValue(((Number) events.getValue(0)).doubleValue(), mAutomationUnit);
            }
        }

        @Override
        public void setClipAutomationAbsolute(final Clip clip, final AutomationEvents events) {
            // The clip is not used; clip automation of a note value sets the same single value as
            // setAutomation.
            setAutomation(events);
        }
    }

    static class ApiAudioNote implements AudioNote {
        final double mTime;
        final double mDuration;
        final ApiSampleReference mSample;
        /**
         * Defaults that addEvent leaves without effect: a transpose of 0 does not touch the clip's
         * pitch and a gain of 1 keeps the clip's gain.
         */
        final NoteValue mTranspose = new NoteValue(0, false);
        final NoteValue mGain = new NoteValue(1, true);
        ApiWarpMarkers mWarpMarkers;
        /**
         * RAW unless setWarpMode is called; addEvent maps it by name onto the audio event.
         */
        WarpMode mWarpMode = WarpMode.RAW;
        double[] mOnsets;
        boolean mPreserveFormants;
        int mFormantEnvelopeResolution;
        TransientRate mTransientRate = TransientRate.ONSETS;
        WarpTailMode mWarpTailMode = WarpTailMode.NONE;

        ApiAudioNote(final double time, final double duration, final ApiSampleReference sample) {
            mTime = time;
            mDuration = duration;
            mSample = sample;
        }

        @Override
        public void setWarpEvents(final WarpMarkers markers) {
            // The marker object itself is stored, so markers added to it after this call and
            // before addEvent are still copied.
            mWarpMarkers = (ApiWarpMarkers) markers;
        }

        @Override
        public void analyzeOnsets(final double[] onsets) {
            mOnsets = onsets;
        }

        @Override
        public RealParameter getTranspose() {
            return mTranspose;
        }

        @Override
        public RealParameter getGain() {
            return mGain;
        }

        @Override
        public void setWarpMode(final WarpMode mode) {
            mWarpMode = mode;
        }

        @Override
        public void setPreserveFormants(final boolean preserve) {
            mPreserveFormants = preserve;
        }

        @Override
        public void setFormantEnvelopeResolution(final int resolution) {
            mFormantEnvelopeResolution = resolution;
        }

        @Override
        public void setTransientRate(final TransientRate rate) {
            mTransientRate = rate;
        }

        @Override
        public void setWarpTailMode(final WarpTailMode mode) {
            mWarpTailMode = mode;
        }
    }

    static class ApiTimeSignature implements TimeSignature {
        /**
         * The parts are stored without checks; a zero or other value goes unchanged to
         * TimeSignatureConverter when the signature is applied.
         */
        private final int mNumerator;
        private final int mDenominator;
        private final int mResolution;

        ApiTimeSignature(final int numerator, final int denominator, final int resolution) {
            mNumerator = numerator;
            mDenominator = denominator;
            mResolution = resolution;
        }

        @Override
        public int getNumerator() {
            return mNumerator;
        }

        @Override
        public int getDenominator() {
            return mDenominator;
        }

        @Override
        public int getResolution() {
            return mResolution;
        }
    }
}
