/*
 * Builds a fixed set of 68 document selection kinds for each instance, of three classes: event,
 * object and time kinds. Each kind gets a snake-case name and a bitmask of DocumentSelectionKind
 * flags. Every field initializer passes its new kind through add, which appends it to a shared
 * list and hands it back, so the list and the typed fields hold the same objects. Field
 * initializers run top to bottom, so getAll yields the kinds in declaration order, and the getters
 * return those same instances on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of selection of the program's documents, one of each. Each has a {@link WidgetSelectionKind}, made when
 * {@link SelectionRegistry#initAll} runs.
 */
public class SelectionKinds {
   /**
    * Must stay above every kind field. Initializers run in textual order and add writes to this
    * list, so a kind declared before it would meet a null list and construction would throw
    * NullPointerException. The list grows only while the instance is built.
    */
   private final List<DocumentSelectionKind> all = new ArrayList<>();
   /**
    * The second argument ORs DocumentSelectionKind constants together, with 0 for none. This kind
    * carries FADES alone; only the audio clip and audio time kinds also have FADES.
    */
   private final EventSelectionKind audioEventSelectionKind = add(new EventSelectionKind("audio_event_selection", DocumentSelectionKind.FADES));
   /**
    * Carries BOUNCE and CONSOLIDATE. It is the only object kind with CONSOLIDATE; every other
    * holder of that flag is a time kind.
    */
   private final ObjectSelectionKind arrangerClipSelectionKind = add(new ObjectSelectionKind("arranger_clip_selection", DocumentSelectionKind.BOUNCE | DocumentSelectionKind.CONSOLIDATE));
   /**
    * Most kinds pass 0, as this one does, and carry no flag. Each name string is its field name in
    * snake case without "Kind", and no two kinds here share a name.
    */
   private final EventSelectionKind automationPointSelectionKind = add(new EventSelectionKind("automation_point_selection", 0));
   private final ObjectSelectionKind browserItemSelectionKind = add(new ObjectSelectionKind("browser_item_selection", 0));
   private final ObjectSelectionKind chainSelectionKind = add(new ObjectSelectionKind("chain_selection", 0));
   private final EventSelectionKind arrangerCueMarkerSelectionKind = add(new EventSelectionKind("arranger_cue_marker_selection", 0));
   private final ObjectSelectionKind deviceSelectionKind = add(new ObjectSelectionKind("device_selection", 0));
   /**
    * QUANTIZE is held by exactly four kinds, all event kinds: audio slice, stretch marker, midi
    * event and arranger note.
    */
   private final EventSelectionKind audioSliceSelectionKind = add(new EventSelectionKind("audio_slice_selection", DocumentSelectionKind.QUANTIZE));
   private final ObjectSelectionKind arrangerLaneSelectionKind = add(new ObjectSelectionKind("arranger_lane_selection", 0));
   private final ObjectSelectionKind modulatorSelectionKind = add(new ObjectSelectionKind("modulator_selection", 0));
   /**
    * The launcher clip kind and the plain clip kind below both carry BOUNCE and nothing else.
    */
   private final ObjectSelectionKind launcherClipSelectionKind = add(new ObjectSelectionKind("launcher_clip_selection", DocumentSelectionKind.BOUNCE));
   private final EventSelectionKind expressionEventSelectionKind = add(new EventSelectionKind("expression_event_selection", 0));
   private final EventSelectionKind gainEventSelectionKind = add(new EventSelectionKind("gain_event_selection", 0));
   private final ObjectSelectionKind modulationMappingSelectionKind = add(new ObjectSelectionKind("modulation_mapping_selection", 0));
   private final EventSelectionKind timeSignatureSelectionKind = add(new EventSelectionKind("time_signature_selection", 0));
   private final ObjectSelectionKind clipSelectionKind = add(new ObjectSelectionKind("clip_selection", DocumentSelectionKind.BOUNCE));
   private final ObjectSelectionKind drumPadSelectionKind = add(new ObjectSelectionKind("drum_pad_selection", 0));
   private final EventSelectionKind stretchMarkerSelectionKind = add(new EventSelectionKind("stretch_marker_selection", DocumentSelectionKind.QUANTIZE));
   private final ObjectSelectionKind mixerChannelSelectionKind = add(new ObjectSelectionKind("mixer_channel_selection", 0));
   /**
    * Carries TIMELINE, CONSOLIDATE and BOUNCE. The timeline kind further down has the first two
    * without BOUNCE, and these two are the only kinds with TIMELINE.
    */
   private final TimeSelectionKind arrangementSelectionKind = add(new TimeSelectionKind("arrangement_selection", DocumentSelectionKind.TIMELINE | DocumentSelectionKind.CONSOLIDATE | DocumentSelectionKind.BOUNCE));
   private final ObjectSelectionKind chainLayerSelectionKind = add(new ObjectSelectionKind("chain_layer_selection", 0));
   private final ObjectSelectionKind automationLaneSelectionKind = add(new ObjectSelectionKind("automation_lane_selection", 0));
   private final ObjectSelectionKind browserFileSelectionKind = add(new ObjectSelectionKind("browser_file_selection", 0));
   private final ObjectSelectionKind instrumentLayerSelectionKind = add(new ObjectSelectionKind("instrument_layer_selection", 0));
   private final EventSelectionKind midiEventSelectionKind = add(new EventSelectionKind("midi_event_selection", DocumentSelectionKind.QUANTIZE));
   private final ObjectSelectionKind controllerSelectionKind = add(new ObjectSelectionKind("controller_selection", 0));
   private final ObjectSelectionKind clipContentSelectionKind = add(new ObjectSelectionKind("clip_content_selection", 0));
   private final ObjectSelectionKind modulatorSlotSelectionKind = add(new ObjectSelectionKind("modulator_slot_selection", 0));
   /**
    * The only kind with TRANSPOSE, combined here with QUANTIZE.
    */
   private final EventSelectionKind arrangerNoteSelectionKind = add(new EventSelectionKind("arranger_note_selection", DocumentSelectionKind.QUANTIZE | DocumentSelectionKind.TRANSPOSE));
   /**
    * Holds five flags, more than any other kind. It is also the only kind with SLICE_IN_PLACE,
    * SLICE_AT_REPEATS and MULTIPLEX.
    */
   private final ObjectSelectionKind audioClipSelectionKind = add(new ObjectSelectionKind("audio_clip_selection", DocumentSelectionKind.FADES | DocumentSelectionKind.BOUNCE | DocumentSelectionKind.SLICE_IN_PLACE | DocumentSelectionKind.SLICE_AT_REPEATS | DocumentSelectionKind.MULTIPLEX));
   private final ObjectSelectionKind macroSelectionKind = add(new ObjectSelectionKind("macro_selection", 0));
   private final ObjectSelectionKind audioTrackSelectionKind = add(new ObjectSelectionKind("audio_track_selection", 0));
   private final ObjectSelectionKind midiMappingSelectionKind = add(new ObjectSelectionKind("midi_mapping_selection", 0));
   private final ObjectSelectionKind gridModuleSelectionKind = add(new ObjectSelectionKind("grid_module_selection", 0));
   private final ObjectSelectionKind panelItemSelectionKind = add(new ObjectSelectionKind("panel_item_selection", 0));
   private final ObjectSelectionKind gridPortSelectionKind = add(new ObjectSelectionKind("grid_port_selection", 0));
   /**
    * The generic and basic object kinds are ordinary flagless object kinds; nothing in this class
    * treats them apart from the rest.
    */
   private final ObjectSelectionKind genericSelectionKind = add(new ObjectSelectionKind("generic_selection", 0));
   private final ObjectSelectionKind basicObjectSelectionKind = add(new ObjectSelectionKind("basic_object_selection", 0));
   private final ObjectSelectionKind hybridTrackSelectionKind = add(new ObjectSelectionKind("hybrid_track_selection", 0));
   private final EventSelectionKind noteExpressionSelectionKind = add(new EventSelectionKind("note_expression_selection", 0));
   private final ObjectSelectionKind parameterSelectionKind = add(new ObjectSelectionKind("parameter_selection", 0));
   private final ObjectSelectionKind instrumentSelectionKind = add(new ObjectSelectionKind("instrument_selection", 0));
   private final ObjectSelectionKind sendSelectionKind = add(new ObjectSelectionKind("send_selection", 0));
   private final ObjectSelectionKind sideChainSelectionKind = add(new ObjectSelectionKind("side_chain_selection", 0));
   private final ObjectSelectionKind samplerZoneSelectionKind = add(new ObjectSelectionKind("sampler_zone_selection", 0));
   private final ObjectSelectionKind sceneSelectionKind = add(new ObjectSelectionKind("scene_selection", 0));
   private final ObjectSelectionKind slotSelectionKind = add(new ObjectSelectionKind("slot_selection", 0));
   /**
    * A kind of its own, separate from the slot and scene kinds declared just above, so getAll
    * lists all three.
    */
   private final ObjectSelectionKind slotAndSceneSelectionKind = add(new ObjectSelectionKind("slot_and_scene_selection", 0));
   private final ObjectSelectionKind trackOrTrackGroupSelectionKind = add(new ObjectSelectionKind("track_or_track_group_selection", 0));
   private final ObjectSelectionKind multisampleZoneSelectionKind = add(new ObjectSelectionKind("multisample_zone_selection", 0));
   private final ObjectSelectionKind operatorSelectionKind = add(new ObjectSelectionKind("operator_selection", 0));
   private final ObjectSelectionKind patternSelectionKind = add(new ObjectSelectionKind("pattern_selection", 0));
   private final EventSelectionKind tempoSelectionKind = add(new EventSelectionKind("tempo_selection", 0));
   private final EventSelectionKind controlPointSelectionKind = add(new EventSelectionKind("control_point_selection", 0));
   private final ObjectSelectionKind modulationSourceSelectionKind = add(new ObjectSelectionKind("modulation_source_selection", 0));
   /**
    * Separate from the track-or-track-group kind declared earlier, so the two are distinct entries
    * of getAll.
    */
   private final ObjectSelectionKind trackGroupSelectionKind = add(new ObjectSelectionKind("track_group_selection", 0));
   private final ObjectSelectionKind noteEditorLayerSelectionKind = add(new ObjectSelectionKind("note_editor_layer_selection", 0));
   private final EventSelectionKind curveSegmentSelectionKind = add(new EventSelectionKind("curve_segment_selection", 0));
   private final ObjectSelectionKind clipAutomationSelectionKind = add(new ObjectSelectionKind("clip_automation_selection", 0));
   /**
    * Every one of the seven time kinds carries CONSOLIDATE. This one adds TIMELINE, and the four
    * after it add nothing else.
    */
   private final TimeSelectionKind timelineSelectionKind = add(new TimeSelectionKind("timeline_selection", DocumentSelectionKind.TIMELINE | DocumentSelectionKind.CONSOLIDATE));
   private final TimeSelectionKind editorTimeSelectionKind = add(new TimeSelectionKind("editor_time_selection", DocumentSelectionKind.CONSOLIDATE));
   private final TimeSelectionKind polyphonicClipNoteTimeSelectionKind = add(new TimeSelectionKind("polyphonic_clip_note_time_selection", DocumentSelectionKind.CONSOLIDATE));
   private final TimeSelectionKind clipNoteTimeSelectionKind = add(new TimeSelectionKind("clip_note_time_selection", DocumentSelectionKind.CONSOLIDATE));
   private final TimeSelectionKind trackNoteTimeSelectionKind = add(new TimeSelectionKind("track_note_time_selection", DocumentSelectionKind.CONSOLIDATE));
   private final ObjectSelectionKind grooveSelectionKind = add(new ObjectSelectionKind("groove_selection", 0));
   private final ObjectSelectionKind contentSelectionKind = add(new ObjectSelectionKind("content_selection", 0));
   /**
    * Carries FADES, CONSOLIDATE and BOUNCE; it is the only time kind with FADES.
    */
   private final TimeSelectionKind audioTimeSelectionKind = add(new TimeSelectionKind("audio_time_selection", DocumentSelectionKind.FADES | DocumentSelectionKind.CONSOLIDATE | DocumentSelectionKind.BOUNCE));
   /**
    * Declared last, so it is the final entry of getAll. A kind added after it lands at the end of
    * the list, while one inserted higher up shifts the position of every kind below it.
    */
   private final ObjectSelectionKind masterTrackSelectionKind = add(new ObjectSelectionKind("master_track_selection", 0));

   /**
    * Generic so that each field keeps its exact class (event, object or time kind) without a cast.
    * It returns the very object it appended, which is why the list entry and the field are the
    * same instance. It is private and called only by the initializers, so nothing adds kinds after
    * construction.
    */
   private <T extends DocumentSelectionKind> T add(T kind) {
      all.add(kind);
      return kind;
   }

   /** All kinds, in the order they are listed. */
   public List<DocumentSelectionKind> getAll() {
      // An unmodifiable view rather than a copy, so callers get UnsupportedOperationException on
      // add or remove. Nothing changes the backing list once the instance is built, so the view
      // then holds the same 68 kinds in declaration order.
      return Collections.unmodifiableList(all);
   }

   /**
    * Each getter returns the object its field got during construction, the same one getAll holds.
    * Two SelectionKinds instances build separate objects, so their kinds are never the same
    * instance.
    */
   public EventSelectionKind getAudioEventSelectionKind() {
      return audioEventSelectionKind;
   }

   public ObjectSelectionKind getArrangerClipSelectionKind() {
      return arrangerClipSelectionKind;
   }

   public EventSelectionKind getAutomationPointSelectionKind() {
      return automationPointSelectionKind;
   }

   public ObjectSelectionKind getBrowserItemSelectionKind() {
      return browserItemSelectionKind;
   }

   public ObjectSelectionKind getChainSelectionKind() {
      return chainSelectionKind;
   }

   public EventSelectionKind getArrangerCueMarkerSelectionKind() {
      return arrangerCueMarkerSelectionKind;
   }

   public ObjectSelectionKind getDeviceSelectionKind() {
      return deviceSelectionKind;
   }

   public EventSelectionKind getAudioSliceSelectionKind() {
      return audioSliceSelectionKind;
   }

   public ObjectSelectionKind getArrangerLaneSelectionKind() {
      return arrangerLaneSelectionKind;
   }

   public ObjectSelectionKind getModulatorSelectionKind() {
      return modulatorSelectionKind;
   }

   public ObjectSelectionKind getLauncherClipSelectionKind() {
      return launcherClipSelectionKind;
   }

   public EventSelectionKind getExpressionEventSelectionKind() {
      return expressionEventSelectionKind;
   }

   public EventSelectionKind getGainEventSelectionKind() {
      return gainEventSelectionKind;
   }

   public ObjectSelectionKind getModulationMappingSelectionKind() {
      return modulationMappingSelectionKind;
   }

   public EventSelectionKind getTimeSignatureSelectionKind() {
      return timeSignatureSelectionKind;
   }

   /**
    * The plain clip kind carries BOUNCE alone, exactly like the launcher clip kind.
    */
   public ObjectSelectionKind getClipSelectionKind() {
      return clipSelectionKind;
   }

   public ObjectSelectionKind getDrumPadSelectionKind() {
      return drumPadSelectionKind;
   }

   public EventSelectionKind getStretchMarkerSelectionKind() {
      return stretchMarkerSelectionKind;
   }

   public ObjectSelectionKind getMixerChannelSelectionKind() {
      return mixerChannelSelectionKind;
   }

   /**
    * Returns a TimeSelectionKind. Seven getters return that type, fourteen return
    * EventSelectionKind and forty-seven return ObjectSelectionKind; each return type follows its
    * field's class, not its name.
    */
   public TimeSelectionKind getArrangementSelectionKind() {
      return arrangementSelectionKind;
   }

   public ObjectSelectionKind getChainLayerSelectionKind() {
      return chainLayerSelectionKind;
   }

   public ObjectSelectionKind getAutomationLaneSelectionKind() {
      return automationLaneSelectionKind;
   }

   public ObjectSelectionKind getBrowserFileSelectionKind() {
      return browserFileSelectionKind;
   }

   public ObjectSelectionKind getInstrumentLayerSelectionKind() {
      return instrumentLayerSelectionKind;
   }

   /**
    * One of the four QUANTIZE holders; it has no other flag.
    */
   public EventSelectionKind getMidiEventSelectionKind() {
      return midiEventSelectionKind;
   }

   public ObjectSelectionKind getControllerSelectionKind() {
      return controllerSelectionKind;
   }

   public ObjectSelectionKind getClipContentSelectionKind() {
      return clipContentSelectionKind;
   }

   public ObjectSelectionKind getModulatorSlotSelectionKind() {
      return modulatorSlotSelectionKind;
   }

   public EventSelectionKind getArrangerNoteSelectionKind() {
      return arrangerNoteSelectionKind;
   }

   /**
    * The kind with the most flags. SLICE_IN_PLACE, SLICE_AT_REPEATS and MULTIPLEX appear on no
    * other kind from this class.
    */
   public ObjectSelectionKind getAudioClipSelectionKind() {
      return audioClipSelectionKind;
   }

   public ObjectSelectionKind getMacroSelectionKind() {
      return macroSelectionKind;
   }

   public ObjectSelectionKind getAudioTrackSelectionKind() {
      return audioTrackSelectionKind;
   }

   public ObjectSelectionKind getMidiMappingSelectionKind() {
      return midiMappingSelectionKind;
   }

   public ObjectSelectionKind getGridModuleSelectionKind() {
      return gridModuleSelectionKind;
   }

   public ObjectSelectionKind getPanelItemSelectionKind() {
      return panelItemSelectionKind;
   }

   public ObjectSelectionKind getGridPortSelectionKind() {
      return gridPortSelectionKind;
   }

   public ObjectSelectionKind getGenericSelectionKind() {
      return genericSelectionKind;
   }

   public ObjectSelectionKind getBasicObjectSelectionKind() {
      return basicObjectSelectionKind;
   }

   public ObjectSelectionKind getHybridTrackSelectionKind() {
      return hybridTrackSelectionKind;
   }

   public EventSelectionKind getNoteExpressionSelectionKind() {
      return noteExpressionSelectionKind;
   }

   public ObjectSelectionKind getParameterSelectionKind() {
      return parameterSelectionKind;
   }

   public ObjectSelectionKind getInstrumentSelectionKind() {
      return instrumentSelectionKind;
   }

   public ObjectSelectionKind getSendSelectionKind() {
      return sendSelectionKind;
   }

   public ObjectSelectionKind getSideChainSelectionKind() {
      return sideChainSelectionKind;
   }

   public ObjectSelectionKind getSamplerZoneSelectionKind() {
      return samplerZoneSelectionKind;
   }

   public ObjectSelectionKind getSceneSelectionKind() {
      return sceneSelectionKind;
   }

   public ObjectSelectionKind getSlotSelectionKind() {
      return slotSelectionKind;
   }

   /**
    * The combined slot-and-scene kind, a different object from what getSlotSelectionKind and
    * getSceneSelectionKind return.
    */
   public ObjectSelectionKind getSlotAndSceneSelectionKind() {
      return slotAndSceneSelectionKind;
   }

   /**
    * A different object from what getTrackGroupSelectionKind returns, although both names mention
    * track groups.
    */
   public ObjectSelectionKind getTrackOrTrackGroupSelectionKind() {
      return trackOrTrackGroupSelectionKind;
   }

   public ObjectSelectionKind getMultisampleZoneSelectionKind() {
      return multisampleZoneSelectionKind;
   }

   public ObjectSelectionKind getOperatorSelectionKind() {
      return operatorSelectionKind;
   }

   public ObjectSelectionKind getPatternSelectionKind() {
      return patternSelectionKind;
   }

   public EventSelectionKind getTempoSelectionKind() {
      return tempoSelectionKind;
   }

   public EventSelectionKind getControlPointSelectionKind() {
      return controlPointSelectionKind;
   }

   public ObjectSelectionKind getModulationSourceSelectionKind() {
      return modulationSourceSelectionKind;
   }

   public ObjectSelectionKind getTrackGroupSelectionKind() {
      return trackGroupSelectionKind;
   }

   public ObjectSelectionKind getNoteEditorLayerSelectionKind() {
      return noteEditorLayerSelectionKind;
   }

   public EventSelectionKind getCurveSegmentSelectionKind() {
      return curveSegmentSelectionKind;
   }

   public ObjectSelectionKind getClipAutomationSelectionKind() {
      return clipAutomationSelectionKind;
   }

   /**
    * The timeline and arrangement kinds differ only in BOUNCE, which the arrangement kind has and
    * this one lacks.
    */
   public TimeSelectionKind getTimelineSelectionKind() {
      return timelineSelectionKind;
   }

   /**
    * The editor, polyphonic clip note, clip note and track note time kinds all carry just
    * CONSOLIDATE and differ only by name.
    */
   public TimeSelectionKind getEditorTimeSelectionKind() {
      return editorTimeSelectionKind;
   }

   public TimeSelectionKind getPolyphonicClipNoteTimeSelectionKind() {
      return polyphonicClipNoteTimeSelectionKind;
   }

   public TimeSelectionKind getClipNoteTimeSelectionKind() {
      return clipNoteTimeSelectionKind;
   }

   public TimeSelectionKind getTrackNoteTimeSelectionKind() {
      return trackNoteTimeSelectionKind;
   }

   public ObjectSelectionKind getGrooveSelectionKind() {
      return grooveSelectionKind;
   }

   public ObjectSelectionKind getContentSelectionKind() {
      return contentSelectionKind;
   }

   public TimeSelectionKind getAudioTimeSelectionKind() {
      return audioTimeSelectionKind;
   }

   /**
    * The getters follow the field order and this last one matches the last field. A new kind needs
    * its own field, an initializer through add and a getter before it can be reached by type.
    */
   public ObjectSelectionKind getMasterTrackSelectionKind() {
      return masterTrackSelectionKind;
   }
}
