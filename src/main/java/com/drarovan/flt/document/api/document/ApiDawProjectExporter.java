/*
 * Converts an in-memory source project into a com.drarovan.dawproject Project graph, copying
 * transport, tracks, mixer routing, devices, arrangement clips, automation, scenes and cue
 * markers. convert runs fixed phases. Tracks are created first and recorded in mTrackToTrackMap
 * and mAllTracks. Output routes and sends are then resolved from that map, and the arrangement and
 * scenes walk mAllTracks in creation order. Every parameter built through createParameter is
 * registered in mAtomReferences, so automation lanes converted later can point at the parameter
 * object made for the same source atom. Referenced audio files and plugin binaries are recorded in
 * the caller's embedded-file map, from source File to archive path.
 */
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

	/**
	 * Caller-supplied map from source File to its path inside the exported archive. embed adds
	 * entries, createAudio reads them back and getUniquePath checks its values for clashes, so a
	 * file used by many events is stored once.
	 */
	private final Map mEmbeddedFiles;

	/**
	 * The project being exported; the phases read its transport, root folder, file roots and clip
	 * tracks.
	 */
	private final Project2 mSourceProject;

	/**
	 * Only stores both arguments; no conversion work happens until convert is called.
	 */
	public ApiDawProjectExporter(final Project2 sourceProject, final Map embeddedFiles) {
		mSourceProject = sourceProject;
		mEmbeddedFiles = embeddedFiles;
	}

	/**
	 * Builds a new Project on each call, and the order of phases matters. routeTracks,
	 * createArrangement and createScenes look tracks up in mTrackToTrackMap and mAllTracks, which
	 * createRootTracks fills. Automation lanes find their target parameters in mAtomReferences,
	 * which transport, mixer and device creation fill first.
	 */
	public Project convert() throws FileNotFoundException {
		// Reset before any dawproject object is created, so the IDs handed out during this
		// conversion start from the library's reset state.
		Referencable.resetID();

		mProject = new Project();
		mProject.application.name = "Example DAW";
		mProject.application.version = "4.1.1";

		createTransport();
		createRootTracks();
		routeTracks();
		createArrangement();
		createScenes();

		return mProject;
	}

	/**
	 * One Scene per clip track of the root folder, in that list's order. It must run after
	 * createRootTracks because each scene holds a slot for every track in mAllTracks.
	 */
	private void createScenes() throws FileNotFoundException {
		for (final var track : mSourceProject.rootFolder().clipTracks()) {
			mProject.scenes.add(createScene(track));
		}
	}

	/**
	 * Runs before the arrangement, so the tempo and time-signature atoms are registered in
	 * mAtomReferences before any lane automating them is converted. tempo() must give an atom that
	 * createParameterOfType turns into a RealParameter, or the cast throws ClassCastException.
	 */
	private void createTransport() {
		final TransportSource sourceTransport = mSourceProject.transport();
		mProject.transport = new Transport();
		mProject.transport.tempo = (RealParameter) createParameter(sourceTransport.tempo());
		final TimeSignatureAtom sourceTimeSignature = sourceTransport.timeSignature();
		mProject.transport.timeSignature = (TimeSignatureParameter) createParameter(sourceTimeSignature);
	}

	/**
	 * Adds the root folder's child tracks first, recursing into folders through createFolderTrack,
	 * then its noteTracks list, then its master track. Each NoteTrack goes through createTrack,
	 * which also records it for routing and the arrangement.
	 */
	private void createRootTracks() throws FileNotFoundException {
		final var sourceTracks = mSourceProject.rootFolder();
		final var destTracks = mProject.tracks;
		for (final TimelineNode ttr : sourceTracks.childTracks()) {
			if (ttr instanceof NoteTrack) {
				destTracks.add(createTrack((NoteTrack) ttr));
			} else if (ttr instanceof FolderTrackSource) {
				destTracks.add(createFolderTrack((FolderTrackSource) ttr));
			} else {
				// Any other node type aborts the whole export with IllegalStateException rather
				// than being skipped.
				throw new IllegalStateException();
			}
		}
		for (NoteTrack noteTrack : sourceTracks.noteTracks()) {
			final Track track = createTrack(noteTrack);
			destTracks.add(track);
		}
		// The master track is appended after every other track of this level.
		Track track = createTrack(sourceTracks.masterTrack());
		destTracks.add(track);
	}

	/**
	 * Mirrors createRootTracks one level down: children first with nested folders handled
	 * recursively, then the folder's noteTracks, then its own master track as the last child.
	 * Nested tracks still pass through createTrack, so they also land in mAllTracks and get routed
	 * and placed in the arrangement.
	 */
	private FolderTrack createFolderTrack(final FolderTrackSource sourceFolderTrack) throws FileNotFoundException {
		final var dawFolderTrack = new FolderTrack();
		dawFolderTrack.name = sourceFolderTrack.name();
		dawFolderTrack.color = getColor(sourceFolderTrack.color());
		List destTracks = dawFolderTrack.children;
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
		// Checks that the folder's masterTrack reported isMaster, since createTrack derives the
		// role from that flag.
		assert AssertUtil.check(daw.role == MixerRole.master);
		return dawFolderTrack;
	}

	/**
	 * Registers the track in mTrackToTrackMap and mAllTracks before filling it. The order of
	 * mAllTracks is the order of lanes in the arrangement and of slots in each scene.
	 */
	private Track createTrack(final NoteTrack sourceTrack) throws FileNotFoundException {
		final var track = new Track();
		mTrackToTrackMap.put(sourceTrack, track);
		mAllTracks.add(sourceTrack);

		track.name = sourceTrack.name();
		track.color = getColor(sourceTrack.color());
		track.comment = sourceTrack.comment();

		final MixerChannelSource mixer = sourceTrack.mixer();
		track.name = sourceTrack.name();
		track.color = getColor(sourceTrack.color());
		// Volume, pan and mute go through createParameter, so automation on them can find these
		// exact parameter objects.
		track.volume = (RealParameter) createParameter(mixer.volume());
		track.pan = (RealParameter) createParameter(mixer.pan());
		track.mute = (BoolParameter) createParameter(mixer.mute());

		// isMaster is checked before isReturn, so a track reporting both becomes master.
		if (sourceTrack.isMaster()) {
			track.role = MixerRole.master;
		} else if (sourceTrack.isReturn()) {
			track.role = MixerRole.returnTrack;
		} else {
			track.role = MixerRole.regular;
		}

		// devices stays null for a track without devices and becomes a list only when the first
		// device arrives. createDevice returns null for unknown device kinds, and that null is
		// still added.
		for (final DeviceSource device : sourceTrack.deviceChain().devices()) {
			if (track.devices == null) {
				track.devices = new ArrayList<>();
			}
			track.devices.add(createDevice(device));
		}

		TimelineRole[] audio = {TimelineRole.audio};
		TimelineRole[] notes = {TimelineRole.notes};
		TimelineRole[] both = {TimelineRole.audio, TimelineRole.notes};

		// A track type outside these three cases leaves contentType unset.
		switch (sourceTrack.trackType()) {
			case INSTRUMENT:
				track.contentType = notes;
				break;
			case AUDIO:
				track.contentType = audio;
				break;
			case HYBRID:
				track.contentType = both;
				break;
		}

		return track;
	}

	/**
	 * Runs only after every track exists, because output routes and sends may point at tracks
	 * created later in the walk.
	 */
	private void routeTracks() {
		for (final NoteTrack sourceTrack : (List<NoteTrack>) mAllTracks) {
			routeTrack(sourceTrack);
		}
	}

	/**
	 * A missing route target, or a target without a track, leaves outputTrack unset. A target
	 * track absent from mTrackToTrackMap yields null.
	 */
	private void routeTrack(final NoteTrack sourceTrack) {
		final Track track = (Track) mTrackToTrackMap.get(sourceTrack);

		final var route = sourceTrack.outputRoute();
		NoteTrack destinationTrack = null;
		final var routeTarget = route.target();
		if (routeTarget != null) {
			destinationTrack = routeTarget.track();
		}
		if (destinationTrack != null) {
			track.outputTrack = (Track) mTrackToTrackMap.get(destinationTrack);
		}

		// sends stays null when the mixer has no sends. With three sends the list gets three Send
		// entries in index order.
		final int sendCount = sourceTrack.mixer().sendCount();
		if (sendCount > 0) {
			track.sends = new ArrayList<>();
		}
		for (int i = 0; i < sendCount; i++) {
			final SendSource sendSource = sourceTrack.mixer().send(i);
			// The cast relies on levelParam being a SendAtom, which createParameterOfType turns
			// into a Send.
			final Send send = (Send) createParameter(sendSource.levelParam());
			final NoteTrack dest = sendSource.destination().track();
			// A destination track that was not exported maps to null here.
			send.destination = (Track) mTrackToTrackMap.get(dest);
			send.type = getEffectiveSendMode(sendSource);
			track.sends.add(send);
		}
	}

	/**
	 * Every source atom is converted here. The concrete type comes from createParameterOfType, the
	 * id is copied, and the atom is mapped to the new object so getParameter can resolve
	 * automation targets later. Converting the same atom again replaces the earlier mapping, and
	 * automation then points at the latest object.
	 */
	Parameter createParameter(ParameterAtom parameterAtom) {
		final Parameter param = createParameterOfType(parameterAtom);
		param.id = parameterAtom.id();
		mAtomReferences.put(parameterAtom, param);
		return param;
	}

	/**
	 * The order of checks matters. A SendAtom is also a RealAtom, since it is passed to
	 * assignUnitAndValue. Testing RealAtom first would produce a plain RealParameter and make the
	 * Send cast in routeTrack fail.
	 */
	private Parameter createParameterOfType(final ParameterAtom parameterAtom) {
		if (parameterAtom instanceof BoolAtom) {
			final BoolParameter param = new BoolParameter();
			param.value = ((BoolAtom) parameterAtom).value();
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
			// Normalized atoms are copied without unit conversion and get a fixed 0 to 1 range; a
			// value of 0.25 stays 0.25.
			final RealParameter param = new RealParameter();
			final var normAtom = (NormalizedAtom) parameterAtom;
			param.value = normAtom.value();
			param.min = 0.0;
			param.max = 1.0;
			param.unit = Unit.normalized;
			param.defaultValue = normAtom.defaultValue();
			return param;
		} else if (parameterAtom instanceof EnumAtom) {
			final EnumParameter param = new EnumParameter();
			param.value = ((EnumAtom) parameterAtom).value();
			final EnumDefinition2 definition = ((EnumAtom) parameterAtom).definition();
			// The default is stored as the definition's default index, while value comes straight
			// from the atom.
			param.labels = definition.values();
			param.defaultValue = definition.defaultIndex();
			return param;
		} else if (parameterAtom instanceof IntegerAtom) {
			final IntegerParameter param = new IntegerParameter();
			param.value = ((IntegerAtom) parameterAtom).value();
			param.min = ((IntegerAtom) parameterAtom).range().min();
			param.max = ((IntegerAtom) parameterAtom).range().max();
			return param;
		} else if (parameterAtom instanceof TimeSignatureAtom) {
			final TimeSignatureParameter param = new TimeSignatureParameter();
			final TimeSignatureAtom tsa = (TimeSignatureAtom) parameterAtom;
			param.numerator = tsa.numerator();
			param.denominator = tsa.denominator();
			return param;
		}
		// Any other atom type aborts with UnsupportedTypeException carrying the atom's class name.
		throw new UnsupportedTypeException(parameterAtom.getClass().getName());
	}

	/**
	 * Picks the unit in two steps. The range's unitKind decides between decibel and semitones.
	 * Only when that leaves linear does valueUnit refine it to seconds, beats, hertz or bpm; other
	 * value units stay linear. Value, min and max are then converted with the same range and
	 * target unit, so all three share one scale. For example, unitKind DECIBEL gives Unit.decibel,
	 * and each number goes through ValueConverter2.convert with ParameterUnit.DECIBEL.
	 */
	private void assignUnitAndValue(final RealAtom atom, final RealParameter param) {
		final var vrs = atom.range();
		switch (vrs.unitKind()) {
			case DECIBEL:
				param.unit = Unit.decibel;
				break;
			case PITCH:
			case PITCH_RELATIVE:
				param.unit = Unit.semitones;
				break;
			default:
				param.unit = Unit.linear;
		}
		if (param.unit == Unit.linear) {
			switch (vrs.valueUnit()) {
				case SECONDS:
					param.unit = Unit.seconds;
					break;
				case BEAT_TIME:
					param.unit = Unit.beats;
					break;
				case HERTZ:
					param.unit = Unit.hertz;
					break;
				case BPM:
					param.unit = Unit.bpm;
					break;
			}
		}

		param.value = convertValue(atom.value(), vrs, param.unit);
		param.min = convertValue(vrs.min(), vrs, param.unit);
		param.max = convertValue(vrs.max(), vrs, param.unit);
	}

	/**
	 * Maps a dawproject unit back to this program's ParameterUnit for ValueConverter2. Both null
	 * and linear give NONE, normalized gives PERCENTAGE_OF_RANGE, and any unit not listed gives
	 * null.
	 */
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

	/**
	 * Converts from the range's own unit kind into the target unit. The finiteness check runs only
	 * when assertions are enabled; otherwise a non-finite result is returned as is.
	 */
	private double convertValue(final double value, final ValueRangeSource vrs, final Unit daw) {
		final double converted = ValueConverter2.convert(value, vrs.unitKind(), convertUnit(daw));
		assert AssertUtil.check(Double.isFinite(converted));
		return converted;
	}

	/**
	 * Builds a beats-timebase Lanes tree with one child Lanes per track in mAllTracks. Each child
	 * holds a Clips lane with the arranger clips first, then one Points lane per point lane of
	 * that track. A single Markers lane is appended after all tracks. Point lanes resolve their
	 * parameters through mAtomReferences, so this must run after tracks, devices and transport are
	 * converted.
	 */
	private void createArrangement() throws FileNotFoundException {
		final Arrangement arrangement = new Arrangement();

		Lanes mainLanes = new Lanes();
		arrangement.timeline = mainLanes;
		mainLanes.timebase = Timebase.beats;
		for (final NoteTrack track : (List<NoteTrack>) mAllTracks) {
			Lanes trackLanes = new Lanes();
			trackLanes.track = (Track) mTrackToTrackMap.get(track);
			mainLanes.lanes.add(trackLanes);
			final Clips clips = new Clips();
			trackLanes.lanes.add(clips);

			final ClipLaneSource clipLaneSource = track.clipLanes();
			for (Clip2 clip : clipLaneSource.clipList().items()) {
				clips.clips.add(createArrangerClip(clip));
			}

			for (final PointsLaneSource pointLane : clipLaneSource.pointLanes()) {
				trackLanes.lanes.add(createPoints(pointLane));
			}
		}

		mainLanes.lanes.add(createCueMarkers());

		mProject.arrangement = arrangement;
	}

	/**
	 * The clip track's slotIndex selects the same slot on every track, so a scene has one ClipSlot
	 * per track in mAllTracks. Empty slots are included with a null clip and their hasStop flag.
	 * Only scene clips get addClipAutomation.
	 */
	private Scene createScene(ClipTrack clipTrack) throws FileNotFoundException {
		final Scene scene = new Scene();
		scene.name = clipTrack.name();
		scene.color = getColor(clipTrack.color());

		final Lanes lanes = new Lanes();
		scene.timeline = lanes;

		final int slotIndex = clipTrack.slotIndex();
		for (final NoteTrack track : (List<NoteTrack>) mAllTracks) {
			final ClipSlot2 sourceSlot = track.slotAt(slotIndex);
			ClipSlot clipSlot = new ClipSlot();
			clipSlot.track = (Track) mTrackToTrackMap.get(track);
			clipSlot.hasStop = sourceSlot.hasStop();
			lanes.lanes.add(clipSlot);
			final Clip2 srcClip = sourceSlot.clip();
			if (srcClip != null) {
				clipSlot.clip = createClip(srcClip);
				addClipAutomation(clipSlot.clip, srcClip);
			}
		}
		return scene;
	}

	/**
	 * Expression sources become expression targets in percent. Only channel-controller lanes also
	 * carry the controller number, and all three kinds carry the channel. Any other source looks
	 * up the parameter converted earlier for the same atom and takes its unit.
	 */
	private Points createPoints(final AutomationPointsSource pointLane) {
		final ParameterAtom sourceParameter = pointLane.parameterAtom();
		if (sourceParameter instanceof ExpressionPointSource) {
			final ExpressionPointSource expPointSource = (ExpressionPointSource) sourceParameter;
			Points points = createPoints(pointLane.curve(), Unit.percent);
			switch (expPointSource.kind()) {
				case CHANNEL_CONTROLLER:
					points.target.expression = ExpressionType.channelController;
					points.target.controller = expPointSource.controller();
					break;
				case CHANNEL_PRESSURE:
					points.target.expression = ExpressionType.channelPressure;
					break;
				case PITCH_BEND:
					points.target.expression = ExpressionType.pitchBend;
					break;
			}
			points.target.channel = expPointSource.channel();
			return points;
		}
		// A null here means the target atom never went through createParameter before this lane
		// was converted.
		final Parameter parameter = getParameter(sourceParameter);
		assert AssertUtil.check(parameter != null);
		Points points = createPoints(pointLane.curve(), getUnit(parameter));
		points.target.parameter = parameter;
		return points;
	}

	/**
	 * Only real parameters carry a unit; any other parameter kind yields null.
	 */
	private Unit getUnit(final Parameter parameter) {
		if (parameter instanceof RealParameter) {
			return ((RealParameter) parameter).unit;
		}
		return null;
	}

	/**
	 * Each source point becomes the matching dawproject point type, and points of any other type
	 * are skipped without error. Real point values are converted using the curve's interpolation
	 * object as their value range, so a curve holding real points needs that object to be a
	 * ValueRangeSource for the cast to succeed.
	 */
	private Points createPoints(final AutomationCurve pointLaneSource, Unit unit) {
		final Points points = new Points();

		// Curves backed by a value range interpolate linearly, all others hold their value
		final InterpolationKind interpolation = pointLaneSource.interpolation();
		points.interpolation = interpolation instanceof ValueRangeSource
					 ? Interpolation.linear
					 : Interpolation.hold;
		points.unit = unit;

		for (final SourcePoint pointSource : pointLaneSource.points()) {
			if (pointSource instanceof RealPointSource) {
				final RealPoint point = new RealPoint();
				point.time = pointSource.time();
				point.value = convertValue(((RealPointSource) pointSource).value(),
					(ValueRangeSource) interpolation, unit);
				points.points.add(point);
			} else if (pointSource instanceof BoolPointSource) {
				final BoolPoint point = new BoolPoint();
				point.time = pointSource.time();
				point.value = ((BoolPointSource) pointSource).value();
				points.points.add(point);
			} else if (pointSource instanceof EnumPointSource) {
				final EnumPointSource epsa = (EnumPointSource) pointSource;
				final EnumPoint point = new EnumPoint();
				final EnumDefinition2 enumDef2 = (EnumDefinition2) epsa.definition();
				point.time = pointSource.time();
				// Enum points store the label found at the source index, not the index itself.
				point.value = enumDef2.valueAt(epsa.index());
				points.points.add(point);
			} else if (pointSource instanceof IntegerPointSource) {
				final IntegerPoint point = new IntegerPoint();
				point.time = pointSource.time();
				point.value = ((IntegerPointSource) pointSource).value();
				points.points.add(point);
			} else if (pointSource instanceof TimeSignaturePointSource) {
				final TimeSignaturePoint point = new TimeSignaturePoint();
				point.time = pointSource.time();
				final TimeSignaturePointSource tspa = (TimeSignaturePointSource) pointSource;
				point.numerator = tspa.numerator();
				point.denominator = tspa.denominator();
				points.points.add(point);
			}
		}

		return points;
	}

	/**
	 * Returns null for an atom that createParameter has not seen.
	 */
	private Parameter getParameter(final ParameterAtom parameterAtom) {
		return (Parameter) mAtomReferences.get(parameterAtom);
	}

	/**
	 * Copies each marker's time, name and colour, in source order, from the root folder's cue
	 * marker track.
	 */
	private Markers createCueMarkers() {
		final MarkerListSource sourceMarkerList = mSourceProject.rootFolder().cueMarkerTrack().markerList();
		final Markers markers = new Markers();
		for (final CueMarkerSource source : sourceMarkerList.markers()) {
			final Marker marker = new Marker();
			marker.time = source.time();
			marker.name = source.name();
			marker.color = getColor(source.color());
			markers.markers.add(marker);
		}
		return markers;
	}

	/**
	 * Returns null for a default colour, so such objects carry no colour; otherwise returns the
	 * colour's hex string.
	 */
	private String getColor(ObjectValue color) {
		return color.isDefault() ? null : color.hex();
	}

	/**
	 * Arranger clips use the plain clip conversion and, unlike scene clips, get no clip automation
	 * wrapping.
	 */
	private Clip createArrangerClip(final Clip2 srcClip) throws FileNotFoundException {
		return createClip(srcClip);
	}

	/**
	 * Loop start and end are set only when the source reports a loop. Audio clips also copy gain
	 * and pitch and get their events as nested clips. MIDI clips get a Notes timeline, and any
	 * other clip type leaves content null.
	 */
	private Clip createClip(final Clip2 dl) throws FileNotFoundException {
		final var clip = new Clip();
		clip.name = dl.name();
		clip.color = getColor(dl.color());
		clip.time = dl.time();
		clip.duration = dl.duration();
		clip.playStart = dl.playStart();

		if (dl.hasLoop()) {
			clip.loopStart = dl.loop().time();
			clip.loopEnd = dl.loop().end();
		}

		if (dl instanceof AudioClipSource) {
			final var audioClip = (AudioClipSource) dl;
			clip.gain = audioClip.gain();
			clip.pitch = audioClip.pitch();
			final AudioEventListSource sourceTimeline = audioClip.audioEvents();
			clip.content = createAudioEventTimeline(sourceTimeline);
		} else if (dl instanceof MidiClip) {
			clip.content = createNoteTimeline(((MidiClip) dl).noteTimeline());
		}
		return clip;
	}

	/**
	 * With no automation lanes the clip is left untouched. Otherwise the existing content becomes
	 * the first lane of a new Lanes that replaces clip.content, followed by one Points lane per
	 * automation lane. The content must therefore exist before this is called.
	 */
	private void addClipAutomation(final Clip clip, final Clip2 srcClip) {
		final List lanes = srcClip.automation().lanes();
		if (lanes.isEmpty()) {
			return;
		}
		Lanes expLanes = new Lanes();
		expLanes.lanes.add(clip.content);
		clip.content = expLanes;
		for (final AutomationLane lane : (List<AutomationLane>) lanes) {
			expLanes.lanes.add(createPoints(lane));
		}
	}

	/**
	 * Every event in the note data is cast to NoteEvent, and notes keep the source order.
	 */
	private Notes createNoteTimeline(final NoteTimelineSource noteTimeline) {
		Notes notes = new Notes();
		final var noteEvents = noteTimeline.noteData();
		noteEvents.events().forEach(event -> notes.notes.add(createNote((NoteEvent) event)));
		return notes;
	}

	/**
	 * A missing event list yields null content for the clip rather than an empty Clips.
	 */
	private Clips createAudioEventTimeline(AudioEventListSource sourceTimeline) throws FileNotFoundException {
		final AudioEventList eventList = sourceTimeline.eventList();
		if (eventList == null) {
			return null;
		}
		final Clips clips = new Clips();
		for (final AudioEventSource event : eventList.events()) {
			clips.clips.add(createAudioNote(event));
		}
		return clips;
	}

	/**
	 * Each audio event becomes a nested clip around an Audio holding the file. RAW warp mode uses
	 * the Audio directly, any other mode wraps it in Warps, and expression lanes may wrap the
	 * result once more.
	 */
	private Clip createAudioNote(final AudioEventSource event) throws FileNotFoundException {
		final Clip clip = new Clip();
		clip.time = event.time();
		clip.duration = event.duration();
		final Audio audio = createAudio(event);
		Timeline content = audio;
		if (event.warpMode() != WarpMode2.RAW) {
			final WarpListSource warpList = event.warpList();
			content = createWarps(warpList, audio);
		}
		clip.content = wrapAudioContentWithExpressions(event, content);
		return clip;
	}

	/**
	 * With no expression lanes the content is returned unchanged. Otherwise it becomes the first
	 * lane of a new Lanes followed by one Points lane per expression, so two expression lanes give
	 * three children.
	 */
	private Timeline wrapAudioContentWithExpressions(final AudioEventSource event, final Timeline audio) {
		final var expressionSource = event.expressionSource();
		final List lanes = expressionSource.lanes();
		if (!lanes.isEmpty()) {
			Lanes expLanes = new Lanes();
			expLanes.lanes.add(audio);
			for (final ExpressionLaneSource lane : (List<ExpressionLaneSource>) lanes) {
				expLanes.lanes.add(createExpressionTimeline(lane));
			}
			return expLanes;
		}
		return audio;
	}

	/**
	 * A file is embedded only the first time it is seen, under samples/ with a name made unique
	 * against earlier entries. Every event reads its archive path back from mEmbeddedFiles, so
	 * repeated uses share one entry. embed throws FileNotFoundException when the resolved path is
	 * not a regular file, which aborts the export.
	 */
	private Audio createAudio(final AudioEventSource audioEventSource) throws FileNotFoundException {
		final Audio destAudio = new Audio();
		final AudioFileSource afs = audioEventSource.file();
		File audioFile = getFile(afs);
		if (!mEmbeddedFiles.containsKey(audioFile)) {
			embed(getUniquePath("samples/" + audioFile.getName()), audioFile);
		}
		destAudio.file.path = (String) mEmbeddedFiles.get(audioFile);
		destAudio.sampleRate = afs.sampleRate();
		destAudio.channels = afs.channels();
		destAudio.duration = afs.duration();
		// The stretching algorithm is recorded as the warp mode's label.
		destAudio.algorithm = audioEventSource.warpMode().label();
		return destAudio;
	}

	/**
	 * Resolution order: an explicit local file wins, then a non-empty relative path resolved
	 * against the project's file roots, and only then the stored absolute path.
	 */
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

	/**
	 * Each marker pairs a time on the seconds timebase with a content time taken from the marker's
	 * value, in index order. The Audio passed in becomes the warped content.
	 */
	private Warps createWarps(final WarpListSource warpList, final Audio audio) {
		final int count = warpList.count();
		final Warps destWarpTl = new Warps();
		destWarpTl.timebase = Timebase.seconds;
		destWarpTl.content = audio;
		for (int i = 0; i < count; i++) {
			final WarpMarkerSource warp = warpList.warpAt(i);
			final var destWarp = new Warp();
			destWarp.time = warp.time();
			destWarp.contentTime = warp.value();
			destWarpTl.warps.add(destWarp);
		}
		return destWarpTl;
	}

	// Inserts "2" before the extension until the path no longer clashes with an embedded file
	private String getUniquePath(final String path) {
		for (final String existingPath : (Collection<String>) mEmbeddedFiles.values()) {
			if (existingPath.equalsIgnoreCase(path)) {
				// Example: with samples/kick.wav already used, this pass tries samples/kick2.wav,
				// and if that is also taken the recursion yields samples/kick22.wav. The
				// comparison ignores case, so samples/Kick.WAV clashes too.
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

	/**
	 * A single expression lane is stored directly as the note's expressions, while two or more are
	 * grouped in a Lanes. With none, expressions stays unset.
	 */
	private Note createNote(final NoteEvent ne) {
		final Note note = new Note();
		note.time = ne.time();
		note.duration = ne.duration();
		note.key = ne.key();
		note.velocity = ne.velocity();
		note.releaseVelocity = ne.releaseVelocity();
		note.muted = ne.isMuted();

		List lanes = ne.expressionSource().lanes();
		if (!lanes.isEmpty()) {
			if (lanes.size() == 1) {
				note.expressions = createExpressionTimeline((ExpressionLaneSource) lanes.get(0));
			} else {
				final Lanes expLanes = new Lanes();
				note.expressions = expLanes;
				for (final ExpressionLaneSource lane : (List<ExpressionLaneSource>) lanes) {
					final Timeline timeline = createExpressionTimeline(lane);
					expLanes.lanes.add(timeline);
				}
			}
		}
		return note;
	}

	/**
	 * Both unit and expression type come from the lane's expression name, so a name outside the
	 * six handled ones gives null for both.
	 */
	private Points createExpressionTimeline(final ExpressionLaneSource lane) {
		final String expressionName = lane.expressionName();
		final Unit unit = getExpressionUnit(expressionName);
		Points points = createPoints(lane, unit);
		points.target.expression = getExpression(expressionName);
		points.unit = unit;
		return points;
	}

	/**
	 * Maps each of the six known expression names to its dawproject expression type; any other
	 * name gives null.
	 */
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

	/**
	 * amplitude, panning, timbre and pressure are linear, while transpose and formant are in
	 * semitones. The unit also drives value conversion in createPoints.
	 */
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

	/**
	 * AUTO is resolved from the destination track: pre when it reports isPreFader, otherwise post.
	 * An explicit PRE gives pre, and every other mode gives post.
	 */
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

	/**
	 * Dispatches on the source kind; a device that is neither VST3, VST2 nor built-in returns
	 * null.
	 */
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

	/**
	 * Adds nothing beyond initPlugin except setting classId from the same pluginInfo again.
	 */
	private Vst3Plugin createVst3Device(final Vst3Source deviceSource) throws FileNotFoundException {
		final Vst3Plugin device = new Vst3Plugin();
		initPlugin(deviceSource, device);
		device.classId = deviceSource.pluginInfo().id();
		return device;
	}

	/**
	 * A VST2 plugin needs only the shared plugin setup.
	 */
	private Vst2Plugin createVst2Device(final Vst2Source deviceSource) throws FileNotFoundException {
		final Vst2Plugin device = new Vst2Plugin();
		initPlugin(deviceSource, device);
		return device;
	}

	// The known EQ devices become an Equalizer with their bands, everything else a plain BuiltinDevice
	private BuiltinDevice createBuiltinDeviceObject(final BuiltinSource deviceSource,
													final ArrayList aliasList) {
		final UUID uuid = deviceSource.deviceDefinition().uuid();
		boolean isEq8 = uuid.equals(CoreDeviceRegistry.eqPlusDevice);
		final boolean isEq5 = uuid.equals(CoreDeviceRegistry.eq5Device);
		final boolean isEq2 = uuid.equals(CoreDeviceRegistry.eq2Device);
		if (isEq8 || isEq5) {
			final Equalizer eqDevice = new Equalizer();
			final BuiltinSource sourceDevice = deviceSource;
			// Eq-plus devices have eight numbered bands and eq5 devices five. Band index 0 reads
			// FREQ1, GAIN1, Q1, ENABLE1 and TYPE1 under CONTENTS/.
			final int maxBands = isEq8 ? 8 : 5;
			for (int bandIndex = 0; bandIndex < maxBands; bandIndex++) {
				final EqBand eqBand = new EqBand();
				final int index = bandIndex + 1;
				eqBand.freq = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, "FREQ" + index));
				eqBand.gain = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, "GAIN" + index));
				eqBand.q = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, "Q" + index));
				eqBand.enabled = (BoolParameter) createParameter(
					(ParameterAtom) sourceDevice.findParameter("CONTENTS/ENABLE" + index));

				final EqFilterType filterType = EqFilterType.fromValue(
					getIndexedValueAtom(sourceDevice, "TYPE" + index).value());

				eqBand.type = convertEqType(filterType);
				eqBand.order = convertEqOrder(filterType);
				// Bands whose type converts to null are left out, although their parameters were
				// already created and registered above.
				if (eqBand.type != null) {
					eqDevice.bands.add(eqBand);
				}
			}
			return eqDevice;
		} else if (isEq2) {
			final Equalizer eqDevice = new Equalizer();
			final BuiltinSource sourceDevice = deviceSource;
			// The two-band EQ names its parameters explicitly: index 0 is the low band and index 1
			// the high band.
			final String[] frequency = {"LO_FREQ", "HI_FREQ"};
			final String[] gain = {"LO_GAIN", "HI_GAIN"};
			final String[] q = {"LO_Q", "HI_Q"};
			final String[] type = {"TYPE1", "HI_TYPE"};
			final String[] enabled = {"LO_ENABLE", "HI_ENABLE"};
			for (int bandIndex = 0; bandIndex < 2; bandIndex++) {
				final EqBand eqBand = new EqBand();
				eqBand.freq = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, frequency[bandIndex]));
				eqBand.gain = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, gain[bandIndex]));
				eqBand.q = (RealParameter) createParameter(
					getDeviceParameter(sourceDevice, q[bandIndex]));
				eqBand.enabled = (BoolParameter) createParameter(
					(ParameterAtom) sourceDevice.findParameter("CONTENTS/" + enabled[bandIndex]));

				final EqFilterType filterType = EqFilterType.fromValue(
					getIndexedValueAtom(sourceDevice, type[bandIndex]).value());

				eqBand.type = convertEqType(filterType);
				eqBand.order = convertEqOrder(filterType);
				if (eqBand.type != null) {
					eqDevice.bands.add(eqBand);
				}
			}
			return eqDevice;
		}
		return new BuiltinDevice();
	}

	/**
	 * Every low-pass and high-pass slope collapses to one type each, with the slope carried by
	 * convertEqOrder instead. BYPASS and ALLPASS give null, which drops the band.
	 */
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

	/**
	 * Gives the order for each filter type. For example, LOWPASS24, HIGHPASS24 and BANDPASS12 give
	 * 4, bell, notch and shelf types give 2, and BYPASS and ALLPASS give 0.
	 */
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

	/**
	 * Looks up CONTENTS/ followed by the name. The null check runs only with assertions enabled,
	 * and the cast requires the atom to be an EnumAtom.
	 */
	private EnumAtom getIndexedValueAtom(final BuiltinSource deviceSource,
										 final String paramName) {
		final EnumAtom atom = (EnumAtom) deviceSource.findParameter("CONTENTS/" + paramName);
		assert AssertUtil.check(atom != null);
		return atom;
	}

	/**
	 * Same lookup as getIndexedValueAtom but for any parameter atom, used for the frequency, gain
	 * and Q of each band.
	 */
	private ParameterAtom getDeviceParameter(final BuiltinSource deviceSource,
											 final String paramName) {
		final ParameterAtom atom = (ParameterAtom) deviceSource.findParameter("CONTENTS/" + paramName);
		assert AssertUtil.check(atom != null);
		return atom;
	}

	/**
	 * Builds the EQ or plain device first, then fills the common fields and the uuid string. It
	 * then appends every exposed ParameterAtom in parameterList order, skipping entries that are
	 * not ParameterAtoms. An exposed EQ band atom is converted a second time here, and
	 * mAtomReferences then points at this later object.
	 */
	private BuiltinDevice createBuiltinDevice(final BuiltinSource deviceSource) {
		final ArrayList aliasList = new ArrayList<>();
		final BuiltinDevice destDevice = createBuiltinDeviceObject(deviceSource, aliasList);
		initDevice(deviceSource, destDevice);
		final UUID uuid = deviceSource.deviceDefinition().uuid();
		destDevice.uuid = uuid.toString();
		deviceSource.parameterList().forEach(atom -> {
			if (atom instanceof ParameterAtom) {
				final ParameterAtom pa = (ParameterAtom) atom;
				if (pa.isExposed()) {
					Parameter param = createParameter(pa);
					destDevice.parameters.add(param);
				}
			}
		});

		return destDevice;
	}

	/**
	 * The enabled flag goes through createParameter, so automation of a device's on state can find
	 * it.
	 */
	private void initDevice(final DeviceSource deviceSource, final Device destDevice) {
		destDevice.name = deviceSource.deviceName();
		destDevice.deviceID = deviceSource.deviceId();
		destDevice.enabled = (BoolParameter) createParameter(deviceSource.enabledParam());
		destDevice.state = deviceSource.deviceState();
	}

	/**
	 * The plugin binary is embedded under plugins/ only when the descriptor's file resolves to an
	 * existing regular file, and its archive path is not made unique. Only exposed normalized
	 * parameters are exported, in descriptor order.
	 */
	private void initPlugin(final PluginSource deviceSource, final Plugin destDevice) throws FileNotFoundException {
		initDevice(deviceSource, destDevice);
		destDevice.classId = deviceSource.pluginInfo().id();
		final PluginDescriptor descriptor = deviceSource.descriptor();
		final File pluginFile = getFile(descriptor.audioFile());
		if (pluginFile.isFile()) {
			final FileReference fileReference = new FileReference();
			destDevice.sourceFile = fileReference;
			fileReference.path = "plugins/" + pluginFile.getName();
			embed(fileReference.path, pluginFile);
		}
		for (final NormalizedAtom param : descriptor.parameters()) {
			if (param.isExposed()) {
				destDevice.parameters.add(createParameter(param));
			}
		}
	}

	/**
	 * Resolves a relative path against FileRoots.rootDirectory().
	 */
	File getFile(final String relativePath) {
		return new File(FileRoots.rootDirectory(), relativePath);
	}

	/**
	 * Records the archive path for a source file, keyed by the File, so adding the same File again
	 * replaces its path. A path that is not a regular file aborts with FileNotFoundException
	 * naming its absolute path.
	 */
	void embed(final String relativePath, final File absolutePath) throws FileNotFoundException {
		if (!absolutePath.isFile()) {
			throw new FileNotFoundException(absolutePath.getAbsolutePath());
		}
		mEmbeddedFiles.put(absolutePath, relativePath);
	}

	/**
	 * Result graph, replaced at the start of each convert call.
	 */
	private Project mProject;
	/**
	 * Every exported NoteTrack in creation order. Routing, arrangement lanes and scene slots all
	 * walk this list.
	 */
	private final List mAllTracks = new ArrayList<>();
	/**
	 * Maps each source NoteTrack to the Track created for it, used to resolve output routes, send
	 * destinations and the owners of lanes and slots.
	 */
	private final Map mTrackToTrackMap = new HashMap<>();
	/**
	 * Maps each source parameter atom to the Parameter created from it. createParameter fills it
	 * and getParameter reads it for automation targets.
	 */
	private Map mAtomReferences = new HashMap<>();
}
