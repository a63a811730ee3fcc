package com.drarovan.flt.document.api.document;

import com.drarovan.dawproject.Arrangement;
import com.drarovan.dawproject.BoolParameter;
import com.drarovan.dawproject.EnumParameter;
import com.drarovan.dawproject.ExpressionType;
import com.drarovan.dawproject.FileReference;
import com.drarovan.dawproject.FolderTrack;
import com.drarovan.dawproject.IntegerParameter;
import com.drarovan.dawproject.Interpolation;
import com.drarovan.dawproject.MixerRole;
import com.drarovan.dawproject.Parameter;
import com.drarovan.dawproject.Project;
import com.drarovan.dawproject.RealParameter;
import com.drarovan.dawproject.Referencable;
import com.drarovan.dawproject.Scene;
import com.drarovan.dawproject.Send;
import com.drarovan.dawproject.SendType;
import com.drarovan.dawproject.TimeSignatureParameter;
import com.drarovan.dawproject.TimelineRole;
import com.drarovan.dawproject.Track;
import com.drarovan.dawproject.Transport;
import com.drarovan.dawproject.Unit;
import com.drarovan.dawproject.device.BuiltinDevice;
import com.drarovan.dawproject.device.Device;
import com.drarovan.dawproject.device.EqBand;
import com.drarovan.dawproject.device.EqBandType;
import com.drarovan.dawproject.device.Equalizer;
import com.drarovan.dawproject.device.Plugin;
import com.drarovan.dawproject.device.Vst2Plugin;
import com.drarovan.dawproject.device.Vst3Plugin;
import com.drarovan.dawproject.timeline.Audio;
import com.drarovan.dawproject.timeline.BoolPoint;
import com.drarovan.dawproject.timeline.Clip;
import com.drarovan.dawproject.timeline.ClipSlot;
import com.drarovan.dawproject.timeline.Clips;
import com.drarovan.dawproject.timeline.EnumPoint;
import com.drarovan.dawproject.timeline.IntegerPoint;
import com.drarovan.dawproject.timeline.Lanes;
import com.drarovan.dawproject.timeline.Marker;
import com.drarovan.dawproject.timeline.Markers;
import com.drarovan.dawproject.timeline.Note;
import com.drarovan.dawproject.timeline.Notes;
import com.drarovan.dawproject.timeline.Points;
import com.drarovan.dawproject.timeline.RealPoint;
import com.drarovan.dawproject.timeline.TimeSignaturePoint;
import com.drarovan.dawproject.timeline.Timebase;
import com.drarovan.dawproject.timeline.Timeline;
import com.drarovan.dawproject.timeline.Warp;
import com.drarovan.dawproject.timeline.Warps;
import com.drarovan.flt.document.core.master.device.DeviceSource;
import com.drarovan.flt.document.core.master.device.PluginDescriptor;
import com.drarovan.flt.document.core.master.device.PluginSource;
import com.drarovan.flt.document.core.master.device.NormalizedAtom;
import com.drarovan.flt.document.core.master.device.Vst3Source;
import com.drarovan.flt.document.core.master.device.Vst2Source;
import com.drarovan.flt.document.core.master.device.BuiltinSource;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;
import com.drarovan.ramona.core.UnsupportedTypeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ObjectValue;
import unnamed.ClipTrack;
import unnamed.AudioEventListSource;
import unnamed.IntegerAtom;
import unnamed.ClipLaneSource;
import unnamed.NoteTrack;
import unnamed.WarpMarkerSource;
import unnamed.AutomationCurve;
import unnamed.NoteEvent;
import unnamed.RealPointSource;
import unnamed.AutomationLane;
import unnamed.AudioEventList;
import unnamed.PointsLaneSource;
import unnamed.InterpolationKind;
import unnamed.NoteTimelineSource;
import unnamed.EqFilterType;
import unnamed.WarpMode2;
import unnamed.SourcePoint;
import unnamed.FileRoots;
import unnamed.ParameterUnit;
import unnamed.MarkerListSource;
import unnamed.EnumAtom;
import unnamed.ParameterAtom;
import unnamed.ClipSlot2;
import unnamed.ExpressionPointSource;
import unnamed.WarpListSource;
import unnamed.IntegerPointSource;
import unnamed.ValueRangeSource;
import unnamed.AssertUtil;
import unnamed.TimelineNode;
import unnamed.ValueConverter2;
import unnamed.ExpressionLaneSource;
import unnamed.EnumDefinition2;
import unnamed.TransportSource;
import unnamed.TimeSignatureAtom;
import unnamed.SendMode;
import unnamed.AutomationPointsSource;
import unnamed.BoolAtom;
import unnamed.MidiClip;
import unnamed.SendAtom;
import unnamed.BoolPointSource;
import unnamed.Project2;
import unnamed.AudioFileSource;
import unnamed.CueMarkerSource;
import unnamed.EnumPointSource;
import unnamed.AudioEventSource;
import unnamed.TimeSignaturePointSource;
import unnamed.FilePathSource;
import unnamed.Clip2;
import unnamed.SendSource;
import unnamed.MixerChannelSource;
import unnamed.RealAtom;
import unnamed.FolderTrackSource;
import unnamed.AudioClipSource;

public class ApiDawProjectExporter {

	private final Map mEmbeddedFiles;

	private final Project2 mSourceProject;

	public ApiDawProjectExporter(final Project2 sourceProject, final Map embeddedFiles) {
		mSourceProject = sourceProject;
		mEmbeddedFiles = embeddedFiles;
	}

	public Project convert() throws FileNotFoundException {
		Referencable.IUH();

		mProject = new Project();
		mProject.Kln.IUH = "Example DAW";
		mProject.Kln.yaM = "4.1.1";

		createTransport();
		createRootTracks();
		routeTracks();
		createArrangement();
		createScenes();

		return mProject;
	}

	private void createScenes() throws FileNotFoundException {
		for (final var track : mSourceProject.rootFolder().clipTracks()) {
			mProject.qMs.add(createScene(track));
		}
	}

	private void createTransport() {
		final TransportSource sourceTransport = mSourceProject.transport();
		mProject.Ojw = new Transport();
		mProject.Ojw.IUH = (RealParameter) createParameter(sourceTransport.tempo());
		final TimeSignatureAtom sourceTimeSignature = sourceTransport.timeSignature();
		mProject.Ojw.yaM = (TimeSignatureParameter) createParameter(sourceTimeSignature);
	}

	private void createRootTracks() throws FileNotFoundException {
		final var sourceTracks = mSourceProject.rootFolder();
		final var destTracks = mProject.vXn;
		for (final TimelineNode ttr : sourceTracks.childTracks()) {
			if (ttr instanceof NoteTrack) {
				destTracks.add(createTrack((NoteTrack) ttr));
			} else if (ttr instanceof FolderTrackSource) {
				destTracks.add(createFolderTrack((FolderTrackSource) ttr));
			} else {
				throw new IllegalStateException();
			}
		}
		for (NoteTrack noteTrack : sourceTracks.noteTracks()) {
			final Track track = createTrack(noteTrack);
			destTracks.add(track);
		}
		Track track = createTrack(sourceTracks.masterTrack());
		destTracks.add(track);
	}

	private FolderTrack createFolderTrack(final FolderTrackSource sourceFolderTrack) throws FileNotFoundException {
		final var dawFolderTrack = new FolderTrack();
		dawFolderTrack.Ojw = sourceFolderTrack.name();
		dawFolderTrack.vXn = getColor(sourceFolderTrack.color());
		List destTracks = dawFolderTrack.IUH;
		for (final TimelineNode timelineNode : sourceFolderTrack.childTracks()) {
			if (timelineNode instanceof NoteTrack) {
				destTracks.add(createTrack((NoteTrack) timelineNode));
			} else if (timelineNode instanceof FolderTrackSource) {
				destTracks.add(createFolderTrack((FolderTrackSource) timelineNode));
			} else {
				throw new IllegalStateException();
			}
		}
		for (final NoteTrack noteTrack : sourceFolderTrack.noteTracks()) {
			final Track daw = createTrack(noteTrack);
			destTracks.add(daw);
		}
		final NoteTrack sourceMasterTrack = sourceFolderTrack.masterTrack();
		final Track daw = createTrack(sourceMasterTrack);
		destTracks.add(daw);
		assert AssertUtil.check(daw.yaM == MixerRole.master);
		return dawFolderTrack;
	}

	private Track createTrack(final NoteTrack sourceTrack) throws FileNotFoundException {
		final var track = new Track();
		mTrackToTrackMap.put(sourceTrack, track);
		mAllTracks.add(sourceTrack);

		track.Ojw = sourceTrack.name();
		track.vXn = getColor(sourceTrack.color());
		track.Srj = sourceTrack.comment();

		final MixerChannelSource mixer = sourceTrack.mixer();
		track.Ojw = sourceTrack.name();
		track.vXn = getColor(sourceTrack.color());
		track.mOP = (RealParameter) createParameter(mixer.volume());
		track.qMs = (RealParameter) createParameter(mixer.pan());
		track.oL1 = (BoolParameter) createParameter(mixer.mute());

		if (sourceTrack.isMaster()) {
			track.yaM = MixerRole.master;
		} else if (sourceTrack.isReturn()) {
			track.yaM = MixerRole.returnTrack;
		} else {
			track.yaM = MixerRole.regular;
		}

		for (final DeviceSource device : sourceTrack.deviceChain().devices()) {
			if (track.nXV == null) {
				track.nXV = new ArrayList<>();
			}
			track.nXV.add(createDevice(device));
		}

		TimelineRole[] audio = {TimelineRole.audio};
		TimelineRole[] notes = {TimelineRole.notes};
		TimelineRole[] both = {TimelineRole.audio, TimelineRole.notes};

		switch (sourceTrack.trackType()) {
			case INSTRUMENT:
				track.IUH = notes;
				break;
			case AUDIO:
				track.IUH = audio;
				break;
			case HYBRID:
				track.IUH = both;
				break;
		}

		return track;
	}

	private void routeTracks() {
		for (final NoteTrack sourceTrack : (List<NoteTrack>) mAllTracks) {
			routeTrack(sourceTrack);
		}
	}

	private void routeTrack(final NoteTrack sourceTrack) {
		final Track track = (Track) mTrackToTrackMap.get(sourceTrack);

		final var route = sourceTrack.outputRoute();
		NoteTrack destinationTrack = null;
		final var routeTarget = route.target();
		if (routeTarget != null) {
			destinationTrack = routeTarget.track();
		}
		if (destinationTrack != null) {
			track.vPK = (Track) mTrackToTrackMap.get(destinationTrack);
		}

		final int sendCount = sourceTrack.mixer().sendCount();
		if (sendCount > 0) {
			track.pjJ = new ArrayList<>();
		}
		for (int i = 0; i < sendCount; i++) {
			final SendSource sendSource = sourceTrack.mixer().send(i);
			final Send send = (Send) createParameter(sendSource.levelParam());
			final NoteTrack dest = sendSource.destination().track();
			send.Srj = (Track) mTrackToTrackMap.get(dest);
			send.oL1 = getEffectiveSendMode(sendSource);
			track.pjJ.add(send);
		}
	}

	Parameter createParameter(ParameterAtom parameterAtom) {
		final Parameter param = createParameterOfType(parameterAtom);
		param.Ojw = parameterAtom.id();
		mAtomReferences.put(parameterAtom, param);
		return param;
	}

	private Parameter createParameterOfType(final ParameterAtom parameterAtom) {
		if (parameterAtom instanceof BoolAtom) {
			final BoolParameter param = new BoolParameter();
			param.IUH = ((BoolAtom) parameterAtom).value();
			return param;
		} else if (parameterAtom instanceof SendAtom) {
			final Send param = new Send();
			assignUnitAndValue((SendAtom) parameterAtom, param);
			return param;
		} else if (parameterAtom instanceof RealAtom) {
			final RealParameter param = new RealParameter();
			assignUnitAndValue((RealAtom) parameterAtom, param);
			return param;
		} else if (parameterAtom instanceof NormalizedAtom) {
			final RealParameter param = new RealParameter();
			final var normAtom = (NormalizedAtom) parameterAtom;
			param.IUH = normAtom.value();
			param.Kln = 0.0;
			param.qMs = 1.0;
			param.yaM = Unit.normalized;
			param.mOP = normAtom.defaultValue();
			return param;
		} else if (parameterAtom instanceof EnumAtom) {
			final EnumParameter param = new EnumParameter();
			param.IUH = ((EnumAtom) parameterAtom).value();
			final EnumDefinition2 definition = ((EnumAtom) parameterAtom).definition();
			param.yaM = definition.values();
			param.Kln = definition.defaultIndex();
			return param;
		} else if (parameterAtom instanceof IntegerAtom) {
			final IntegerParameter param = new IntegerParameter();
			param.IUH = ((IntegerAtom) parameterAtom).value();
			param.yaM = ((IntegerAtom) parameterAtom).range().min();
			param.Kln = ((IntegerAtom) parameterAtom).range().max();
			return param;
		} else if (parameterAtom instanceof TimeSignatureAtom) {
			final TimeSignatureParameter param = new TimeSignatureParameter();
			final TimeSignatureAtom tsa = (TimeSignatureAtom) parameterAtom;
			param.IUH = tsa.value();
			param.yaM = tsa.defaultValue();
			return param;
		}
		throw new UnsupportedTypeException(parameterAtom.getClass().getName());
	}

	private void assignUnitAndValue(final RealAtom atom, final RealParameter param) {
		final var vrs = atom.range();
		switch (vrs.unitKind()) {
			case DECIBEL:
				param.yaM = Unit.decibel;
				break;
			case PITCH:
			case PITCH_RELATIVE:
				param.yaM = Unit.semitones;
				break;
			default:
				param.yaM = Unit.linear;
		}
		if (param.yaM == Unit.linear) {
			switch (vrs.valueUnit()) {
				case SECONDS:
					param.yaM = Unit.seconds;
					break;
				case BEAT_TIME:
					param.yaM = Unit.beats;
					break;
				case HERTZ:
					param.yaM = Unit.hertz;
					break;
				case BPM:
					param.yaM = Unit.bpm;
					break;
			}
		}

		param.IUH = convertValue(atom.value(), vrs, param.yaM);
		param.Kln = convertValue(vrs.min(), vrs, param.yaM);
		param.qMs = convertValue(vrs.max(), vrs, param.yaM);
	}

	private ParameterUnit convertUnit(final Unit daw) {
		if (daw == null) {
			return ParameterUnit.NONE;
		}
		switch (daw) {
			case bpm:
				return ParameterUnit.BPM;
			case seconds:
				return ParameterUnit.SECONDS;
			case hertz:
				return ParameterUnit.HERTZ;
			case decibel:
				return ParameterUnit.DECIBEL;
			case linear:
				return ParameterUnit.NONE;
			case percent:
				return ParameterUnit.PERCENT;
			case normalized:
				return ParameterUnit.PERCENTAGE_OF_RANGE;
			case beats:
				return ParameterUnit.BEAT_TIME;
			case semitones:
				return ParameterUnit.SEMITONES;
			default:
				return null;
		}
	}

	private double convertValue(final double value, final ValueRangeSource vrs, final Unit daw) {
		final double converted = ValueConverter2.convert(value, vrs.unitKind(), convertUnit(daw));
		assert AssertUtil.check(Double.isFinite(converted));
		return converted;
	}

	private void createArrangement() throws FileNotFoundException {
		final Arrangement arrangement = new Arrangement();

		Lanes mainLanes = new Lanes();
		arrangement.IUH = mainLanes;
		mainLanes.Srj = Timebase.beats;
		for (final NoteTrack track : (List<NoteTrack>) mAllTracks) {
			Lanes trackLanes = new Lanes();
			trackLanes.oL1 = (Track) mTrackToTrackMap.get(track);
			mainLanes.IUH.add(trackLanes);
			final Clips clips = new Clips();
			trackLanes.IUH.add(clips);

			final ClipLaneSource clipLaneSource = track.clipLanes();
			for (Clip2 clip : clipLaneSource.clipList().items()) {
				clips.IUH.add(createArrangerClip(clip));
			}

			for (final PointsLaneSource pointLane : clipLaneSource.pointLanes()) {
				trackLanes.IUH.add(createPoints(pointLane));
			}
		}

		mainLanes.IUH.add(createCueMarkers());

		mProject.mOP = arrangement;
	}

	private Scene createScene(ClipTrack clipTrack) throws FileNotFoundException {
		final Scene scene = new Scene();
		scene.Ojw = clipTrack.name();
		scene.vXn = getColor(clipTrack.color());

		final Lanes lanes = new Lanes();
		scene.IUH = lanes;

		final int slotIndex = clipTrack.slotIndex();
		for (final NoteTrack track : (List<NoteTrack>) mAllTracks) {
			final ClipSlot2 sourceSlot = track.slotAt(slotIndex);
			ClipSlot clipSlot = new ClipSlot();
			clipSlot.oL1 = (Track) mTrackToTrackMap.get(track);
			clipSlot.IUH = sourceSlot.hasStop();
			lanes.IUH.add(clipSlot);
			final Clip2 srcClip = sourceSlot.clip();
			if (srcClip != null) {
				clipSlot.yaM = createClip(srcClip);
				addClipAutomation(clipSlot.yaM, srcClip);
			}
		}
		return scene;
	}

	private Points createPoints(final AutomationPointsSource pointLane) {
		final ParameterAtom sourceParameter = pointLane.parameterAtom();
		if (sourceParameter instanceof ExpressionPointSource) {
			final ExpressionPointSource expPointSource = (ExpressionPointSource) sourceParameter;
			Points points = createPoints(pointLane.curve(), Unit.percent);
			switch (expPointSource.kind()) {
				case CHANNEL_CONTROLLER:
					points.IUH.yaM = ExpressionType.channelController;
					points.IUH.Ojw = expPointSource.controller();
					break;
				case CHANNEL_PRESSURE:
					points.IUH.yaM = ExpressionType.channelPressure;
					break;
				case PITCH_BEND:
					points.IUH.yaM = ExpressionType.pitchBend;
					break;
			}
			points.IUH.Kln = expPointSource.channel();
			return points;
		}
		final Parameter parameter = getParameter(sourceParameter);
		assert AssertUtil.check(parameter != null);
		Points points = createPoints(pointLane.curve(), getUnit(parameter));
		points.IUH.IUH = parameter;
		return points;
	}

	private Unit getUnit(final Parameter parameter) {
		if (parameter instanceof RealParameter) {
			return ((RealParameter) parameter).yaM;
		}
		return null;
	}

	private Points createPoints(final AutomationCurve pointLaneSource, Unit unit) {
		final Points points = new Points();

		// Curves backed by a value range interpolate linearly, all others hold their value
		final InterpolationKind interpolation = pointLaneSource.interpolation();
		points.mOP = interpolation instanceof ValueRangeSource
					 ? Interpolation.linear
					 : Interpolation.hold;
		points.Kln = unit;

		for (final SourcePoint pointSource : pointLaneSource.points()) {
			if (pointSource instanceof RealPointSource) {
				final RealPoint point = new RealPoint();
				point.yaM = pointSource.time();
				point.IUH = convertValue(((RealPointSource) pointSource).value(),
					(ValueRangeSource) interpolation, unit);
				points.yaM.add(point);
			} else if (pointSource instanceof BoolPointSource) {
				final BoolPoint point = new BoolPoint();
				point.yaM = pointSource.time();
				point.IUH = ((BoolPointSource) pointSource).value();
				points.yaM.add(point);
			} else if (pointSource instanceof EnumPointSource) {
				final EnumPointSource epsa = (EnumPointSource) pointSource;
				final EnumPoint point = new EnumPoint();
				final EnumDefinition2 enumDef2 = (EnumDefinition2) epsa.definition();
				point.yaM = pointSource.time();
				point.IUH = enumDef2.valueAt(epsa.index());
				points.yaM.add(point);
			} else if (pointSource instanceof IntegerPointSource) {
				final IntegerPoint point = new IntegerPoint();
				point.yaM = pointSource.time();
				point.IUH = ((IntegerPointSource) pointSource).value();
				points.yaM.add(point);
			} else if (pointSource instanceof TimeSignaturePointSource) {
				final TimeSignaturePoint point = new TimeSignaturePoint();
				point.yaM = pointSource.time();
				final TimeSignaturePointSource tspa = (TimeSignaturePointSource) pointSource;
				point.IUH = tspa.numerator();
				point.Kln = tspa.denominator();
				points.yaM.add(point);
			}
		}

		return points;
	}

	private Parameter getParameter(final ParameterAtom parameterAtom) {
		return (Parameter) mAtomReferences.get(parameterAtom);
	}

	private Markers createCueMarkers() {
		final MarkerListSource sourceMarkerList = mSourceProject.rootFolder().cueMarkerTrack().markerList();
		final Markers markers = new Markers();
		for (final CueMarkerSource source : sourceMarkerList.markers()) {
			final Marker marker = new Marker();
			marker.IUH = source.time();
			marker.yaM = source.name();
			marker.Kln = getColor(source.color());
			markers.IUH.add(marker);
		}
		return markers;
	}

	private String getColor(ObjectValue color) {
		return color.isDefault() ? null : color.hex();
	}

	private Clip createArrangerClip(final Clip2 srcClip) throws FileNotFoundException {
		return createClip(srcClip);
	}

	private Clip createClip(final Clip2 dl) throws FileNotFoundException {
		final var clip = new Clip();
		clip.Kln = dl.name();
		clip.Ojw = getColor(dl.color());
		clip.IUH = dl.time();
		clip.yaM = dl.duration();
		clip.vXn = dl.playStart();

		if (dl.hasLoop()) {
			clip.mOP = dl.loop().time();
			clip.qMs = dl.loop().end();
		}

		if (dl instanceof AudioClipSource) {
			final var audioClip = (AudioClipSource) dl;
			clip.jke = audioClip.gain();
			clip.UlG = audioClip.pitch();
			final AudioEventListSource sourceTimeline = audioClip.audioEvents();
			clip.oL1 = createAudioEventTimeline(sourceTimeline);
		} else if (dl instanceof MidiClip) {
			clip.oL1 = createNoteTimeline(((MidiClip) dl).noteTimeline());
		}
		return clip;
	}

	private void addClipAutomation(final Clip clip, final Clip2 srcClip) {
		final List lanes = srcClip.automation().lanes();
		if (lanes.isEmpty()) {
			return;
		}
		Lanes expLanes = new Lanes();
		expLanes.IUH.add(clip.oL1);
		clip.oL1 = expLanes;
		for (final AutomationLane lane : (List<AutomationLane>) lanes) {
			expLanes.IUH.add(createPoints(lane));
		}
	}

	private Notes createNoteTimeline(final NoteTimelineSource noteTimeline) {
		Notes notes = new Notes();
		final var noteEvents = noteTimeline.noteData();
		noteEvents.events().forEach(event -> notes.IUH.add(createNote((NoteEvent) event)));
		return notes;
	}

	private Clips createAudioEventTimeline(AudioEventListSource sourceTimeline) throws FileNotFoundException {
		final AudioEventList eventList = sourceTimeline.eventList();
		if (eventList == null) {
			return null;
		}
		final Clips clips = new Clips();
		for (final AudioEventSource event : eventList.events()) {
			clips.IUH.add(createAudioNote(event));
		}
		return clips;
	}

	private Clip createAudioNote(final AudioEventSource event) throws FileNotFoundException {
		final Clip clip = new Clip();
		clip.IUH = event.time();
		clip.yaM = event.duration();
		final Audio audio = createAudio(event);
		Timeline content = audio;
		if (event.warpMode() != WarpMode2.RAW) {
			final WarpListSource warpList = event.warpList();
			content = createWarps(warpList, audio);
		}
		clip.oL1 = wrapAudioContentWithExpressions(event, content);
		return clip;
	}

	private Timeline wrapAudioContentWithExpressions(final AudioEventSource event, final Timeline audio) {
		final var expressionSource = event.expressionSource();
		final List lanes = expressionSource.lanes();
		if (!lanes.isEmpty()) {
			Lanes expLanes = new Lanes();
			expLanes.IUH.add(audio);
			for (final ExpressionLaneSource lane : (List<ExpressionLaneSource>) lanes) {
				expLanes.IUH.add(createExpressionTimeline(lane));
			}
			return expLanes;
		}
		return audio;
	}

	private Audio createAudio(final AudioEventSource audioEventSource) throws FileNotFoundException {
		final Audio destAudio = new Audio();
		final AudioFileSource afs = audioEventSource.file();
		File audioFile = getFile(afs);
		if (!mEmbeddedFiles.containsKey(audioFile)) {
			embed(getUniquePath("samples/" + audioFile.getName()), audioFile);
		}
		destAudio.IUH.IUH = (String) mEmbeddedFiles.get(audioFile);
		destAudio.yaM = afs.sampleRate();
		destAudio.Kln = afs.channels();
		destAudio.mOP = afs.duration();
		destAudio.qMs = audioEventSource.warpMode().label();
		return destAudio;
	}

	private File getFile(final AudioFileSource afs) {
		final File localFile = afs.localFile();
		if (localFile != null) {
			return localFile;
		}
		final var folItemSource = afs.fileLocation();
		final String relativePath = folItemSource.relativePath();
		if (relativePath != null && !relativePath.isEmpty()) {
			return mSourceProject.fileRoots().resolve(relativePath);
		} else {
			final FilePathSource filePath = folItemSource.absolutePath();
			return new File(filePath.path());
		}
	}

	private Warps createWarps(final WarpListSource warpList, final Audio audio) {
		final int count = warpList.count();
		final Warps destWarpTl = new Warps();
		destWarpTl.Srj = Timebase.seconds;
		destWarpTl.yaM = audio;
		for (int i = 0; i < count; i++) {
			final WarpMarkerSource warp = warpList.warpAt(i);
			final var destWarp = new Warp();
			destWarp.IUH = warp.time();
			destWarp.yaM = warp.value();
			destWarpTl.IUH.add(destWarp);
		}
		return destWarpTl;
	}

	// Inserts "2" before the extension until the path no longer clashes with an embedded file
	private String getUniquePath(final String path) {
		for (final String existingPath : (Collection<String>) mEmbeddedFiles.values()) {
			if (existingPath.equalsIgnoreCase(path)) {
				final int periodIndex = path.lastIndexOf(".");
				if (periodIndex == -1) {
					return getUniquePath(path + "2");
				} else {
					return getUniquePath(path.substring(0, periodIndex) + "2" + path.substring(periodIndex));
				}
			}
		}
		return path;
	}

	private Note createNote(final NoteEvent ne) {
		final Note note = new Note();
		note.IUH = ne.time();
		note.yaM = ne.duration();
		note.Kln = ne.key();
		note.Ojw = ne.velocity();
		note.vXn = ne.releaseVelocity();
		note.mOP = ne.isMuted();

		List lanes = ne.expressionSource().lanes();
		if (!lanes.isEmpty()) {
			if (lanes.size() == 1) {
				note.qMs = createExpressionTimeline((ExpressionLaneSource) lanes.get(0));
			} else {
				final Lanes expLanes = new Lanes();
				note.qMs = expLanes;
				for (final ExpressionLaneSource lane : (List<ExpressionLaneSource>) lanes) {
					final Timeline timeline = createExpressionTimeline(lane);
					expLanes.IUH.add(timeline);
				}
			}
		}
		return note;
	}

	private Points createExpressionTimeline(final ExpressionLaneSource lane) {
		final String expressionName = lane.expressionName();
		final Unit unit = getExpressionUnit(expressionName);
		Points points = createPoints(lane, unit);
		points.IUH.yaM = getExpression(expressionName);
		points.Kln = unit;
		return points;
	}

	private ExpressionType getExpression(final String expressionName) {
		if (expressionName.equals("amplitude")) {
			return ExpressionType.gain;
		} else if (expressionName.equals("panning")) {
			return ExpressionType.pan;
		} else if (expressionName.equals("transpose")) {
			return ExpressionType.transpose;
		} else if (expressionName.equals("timbre")) {
			return ExpressionType.timbre;
		} else if (expressionName.equals("formant")) {
			return ExpressionType.formant;
		} else if (expressionName.equals("pressure")) {
			return ExpressionType.pressure;
		} else {
			return null;
		}
	}

	private Unit getExpressionUnit(final String expressionName) {
		if (expressionName.equals("amplitude")) {
			return Unit.linear;
		} else if (expressionName.equals("panning")) {
			return Unit.linear;
		} else if (expressionName.equals("transpose")) {
			return Unit.semitones;
		} else if (expressionName.equals("timbre")) {
			return Unit.linear;
		} else if (expressionName.equals("formant")) {
			return Unit.semitones;
		} else if (expressionName.equals("pressure")) {
			return Unit.linear;
		} else {
			return null;
		}
	}

	public SendType getEffectiveSendMode(final SendSource sendSource) {
		final SendMode sendMode = sendSource.sendMode();
		if (sendMode == SendMode.AUTO) {
			final NoteTrack destination = sendSource.destination().track();
			return destination.isPreFader() ? SendType.pre : SendType.post;
		} else if (sendMode == SendMode.PRE) {
			return SendType.pre;
		} else {
			return SendType.post;
		}
	}

	private Device createDevice(final DeviceSource deviceSource) throws FileNotFoundException {
		if (deviceSource instanceof Vst3Source) {
			return createVst3Device((Vst3Source) deviceSource);
		}
		if (deviceSource instanceof Vst2Source) {
			return createVst2Device((Vst2Source) deviceSource);
		}
		if (deviceSource instanceof BuiltinSource) {
			return createBuiltinDevice((BuiltinSource) deviceSource);
		}

		return null;
	}

	private Vst3Plugin createVst3Device(final Vst3Source deviceSource) throws FileNotFoundException {
		final Vst3Plugin device = new Vst3Plugin();
		initPlugin(deviceSource, device);
		device.mOP = deviceSource.pluginInfo().id();
		return device;
	}

	private Vst2Plugin createVst2Device(final Vst2Source deviceSource) throws FileNotFoundException {
		final Vst2Plugin device = new Vst2Plugin();
		initPlugin(deviceSource, device);
		return device;
	}

	// The known EQ devices become an Equalizer with their bands, everything else a plain BuiltinDevice
	private BuiltinDevice createBuiltinDeviceObject(final BuiltinSource deviceSource,
													final ArrayList aliasList) {
		final UUID uuid = deviceSource.deviceDefinition().uuid();
		boolean isEq8 = uuid.equals(CoreDeviceRegistry.EQ8_DEVICE_ID);
		final boolean isEq5 = uuid.equals(CoreDeviceRegistry.EQ5_DEVICE_ID);
		final boolean isEq2 = uuid.equals(CoreDeviceRegistry.EQ2_DEVICE_ID);
		if (isEq8 || isEq5) {
			final Equalizer eqDevice = new Equalizer();
			final BuiltinSource sourceDevice = deviceSource;
			final int maxBands = isEq8 ? 8 : 5;
			for (int bandIndex = 0; bandIndex < maxBands; bandIndex++) {
				final EqBand eqBand = new EqBand();
				final int index = bandIndex + 1;
				eqBand.IUH = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, "FREQ" + index));
				eqBand.yaM = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, "GAIN" + index));
				eqBand.Kln = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, "Q" + index));
				eqBand.Ojw = (BoolParameter) createParameter(
					(ParameterAtom) sourceDevice.findParameter("CONTENTS/ENABLE" + index));

				final EqFilterType filterType = EqFilterType.fromValue(
					getIndexedValueAtom(sourceDevice, "TYPE" + index).value());

				eqBand.vXn = convertEqType(filterType);
				eqBand.mOP = convertEqOrder(filterType);
				if (eqBand.vXn != null) {
					eqDevice.Srj.add(eqBand);
				}
			}
			return eqDevice;
		} else if (isEq2) {
			final Equalizer eqDevice = new Equalizer();
			final BuiltinSource sourceDevice = deviceSource;
			final String[] frequency = {"LO_FREQ", "HI_FREQ"};
			final String[] gain = {"LO_GAIN", "HI_GAIN"};
			final String[] q = {"LO_Q", "HI_Q"};
			final String[] type = {"TYPE1", "HI_TYPE"};
			final String[] enabled = {"LO_ENABLE", "HI_ENABLE"};
			for (int bandIndex = 0; bandIndex < 2; bandIndex++) {
				final EqBand eqBand = new EqBand();
				eqBand.IUH = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, frequency[bandIndex]));
				eqBand.yaM = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, gain[bandIndex]));
				eqBand.Kln = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, q[bandIndex]));
				eqBand.Ojw = (BoolParameter) createParameter(
					(ParameterAtom) sourceDevice.findParameter("CONTENTS/" + enabled[bandIndex]));

				final EqFilterType filterType = EqFilterType.fromValue(
					getIndexedValueAtom(sourceDevice, type[bandIndex]).value());

				eqBand.vXn = convertEqType(filterType);
				eqBand.mOP = convertEqOrder(filterType);
				if (eqBand.vXn != null) {
					eqDevice.Srj.add(eqBand);
				}
			}
			return eqDevice;
		}
		return new BuiltinDevice();
	}

	private EqBandType convertEqType(final EqFilterType filterType) {
		switch (filterType) {
			case BYPASS:
				return null;
			case LOWPASS6:
			case LOWPASS12:
			case LOWPASS24:
			case LOWPASS36:
			case LOWPASS48:
				return EqBandType.lowPass;
			case HIGHPASS6:
			case HIGHPASS12:
			case HIGHPASS24:
			case HIGHPASS36:
			case HIGHPASS48:
				return EqBandType.highPass;
			case BANDPASS:
			case BANDPASS12:
				return EqBandType.bandPass;
			case BELL:
				return EqBandType.bell;
			case NOTCH:
				return EqBandType.notch;
			case LOSHELF:
				return EqBandType.lowShelf;
			case HISHELF:
				return EqBandType.highShelf;
			case ALLPASS:
				return null;
		}
		return null;
	}

	private int convertEqOrder(final EqFilterType filterType) {
		switch (filterType) {
			case BYPASS:
				return 0;
			case LOWPASS6:
			case HIGHPASS6:
				return 1;
			case LOWPASS12:
			case HIGHPASS12:
			case BANDPASS:
			case BELL:
			case NOTCH:
			case LOSHELF:
			case HISHELF:
				return 2;
			case LOWPASS24:
			case HIGHPASS24:
			case BANDPASS12:
				return 4;
			case LOWPASS36:
			case HIGHPASS36:
				return 6;
			case LOWPASS48:
			case HIGHPASS48:
				return 8;
			case ALLPASS:
				return 0;
		}
		return 0;
	}

	private EnumAtom getIndexedValueAtom(final BuiltinSource deviceSource,
										 final String paramName) {
		final EnumAtom atom = (EnumAtom) deviceSource.findParameter("CONTENTS/" + paramName);
		assert AssertUtil.check(atom != null);
		return atom;
	}

	private ParameterAtom getDeviceParameter(final BuiltinSource deviceSource,
											 final String paramName) {
		final ParameterAtom atom = (ParameterAtom) deviceSource.findParameter("CONTENTS/" + paramName);
		assert AssertUtil.check(atom != null);
		return atom;
	}

	private BuiltinDevice createBuiltinDevice(final BuiltinSource deviceSource) {
		final ArrayList aliasList = new ArrayList<>();
		final BuiltinDevice destDevice = createBuiltinDeviceObject(deviceSource, aliasList);
		initDevice(deviceSource, destDevice);
		final UUID uuid = deviceSource.deviceDefinition().uuid();
		destDevice.mOP = uuid.toString();
		deviceSource.parameterList().forEach(atom -> {
			if (atom instanceof ParameterAtom) {
				final ParameterAtom pa = (ParameterAtom) atom;
				if (pa.isExposed()) {
					Parameter param = createParameter(pa);
					destDevice.oL1.add(param);
				}
			}
		});

		return destDevice;
	}

	private void initDevice(final DeviceSource deviceSource, final Device destDevice) {
		destDevice.Ojw = deviceSource.deviceName();
		destDevice.Kln = deviceSource.deviceId();
		destDevice.IUH = (BoolParameter) createParameter(deviceSource.enabledParam());
		destDevice.yaM = deviceSource.deviceState();
	}

	private void initPlugin(final PluginSource deviceSource, final Plugin destDevice) throws FileNotFoundException {
		initDevice(deviceSource, destDevice);
		destDevice.mOP = deviceSource.pluginInfo().id();
		final PluginDescriptor descriptor = deviceSource.descriptor();
		final File pluginFile = getFile(descriptor.audioFile());
		if (pluginFile.exists()) {
			final FileReference fileReference = new FileReference();
			destDevice.qMs = fileReference;
			fileReference.IUH = "plugins/" + pluginFile.getName();
			embed(fileReference.IUH, pluginFile);
		}
		for (final NormalizedAtom param : descriptor.parameters()) {
			if (param.isExposed()) {
				destDevice.oL1.add(createParameter(param));
			}
		}
	}

	File getFile(final String relativePath) {
		return new File(FileRoots.rootDirectory(), relativePath);
	}

	void embed(final String relativePath, final File absolutePath) throws FileNotFoundException {
		if (!absolutePath.isFile()) {
			throw new FileNotFoundException(absolutePath.getAbsolutePath());
		}
		mEmbeddedFiles.put(absolutePath, relativePath);
	}

	private Project mProject;
	private final List mAllTracks = new ArrayList<>();
	private final Map mTrackToTrackMap = new HashMap<>();
	private Map mAtomReferences = new HashMap<>();
}
