/*
 * Forces every widget selection kind into existence at startup, so that document selection kinds
 * map to their widget counterparts before any lookup. Each getInstance call builds its singleton
 * only once, and the WidgetSelectionKind constructor records it in a static map. Calling initAll
 * again returns the cached objects without registering them a second time. When assertions are
 * enabled, the registry is then checked against the full list of kinds from AppContext.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

public class SelectionRegistry {
   // Creating each kind registers it with WidgetSelectionKind.
   public static void initAll() {
      // AppContext and its selection kinds must be ready before this runs, because each
      // constructor asks them for its kind.
      AudioEventSelection.getInstance();
      ArrangerClipSelection.getInstance();
      AutomationPointSelection.getInstance();
      BrowserItemSelection.getInstance();
      ChainSelection.getInstance();
      ArrangerCueMarkerSelection.getInstance();
      DeviceSelection.getInstance();
      AudioSliceSelection.getInstance();
      ArrangerLaneSelection.getInstance();
      ModulatorSelection.getInstance();
      LauncherClipSelection.getInstance();
      ExpressionEventSelection.getInstance();
      GainEventSelection.getInstance();
      ModulationMappingSelection.getInstance();
      TimeSignatureSelection.getInstance();
      ClipSelection.getInstance();
      DrumPadSelection.getInstance();
      StretchMarkerSelection.getInstance();
      MixerChannelSelection.getInstance();
      ArrangementSelection.getInstance();
      ChainLayerSelection.getInstance();
      AutomationLaneSelection.getInstance();
      BrowserFileSelection.getInstance();
      InstrumentLayerSelection.getInstance();
      MidiEventSelection.getInstance();
      ControllerSelection.getInstance();
      ClipContentSelection.getInstance();
      ModulatorSlotSelection.getInstance();
      ArrangerNoteSelection.getInstance();
      AudioClipSelection.getInstance();
      MacroSelection.getInstance();
      AudioTrackSelection.getInstance();
      MidiMappingSelection.getInstance();
      GridModuleSelection.getInstance();
      PanelItemSelection.getInstance();
      GridPortSelection.getInstance();
      GenericSelection.getInstance();
      // This kind is reached through getSharedInstance rather than getInstance.
      BasicObjectSelection.getSharedInstance();
      HybridTrackSelection.getInstance();
      NoteExpressionSelection.getInstance();
      ParameterSelection.getInstance();
      InstrumentSelection.getInstance();
      SendSelection.getInstance();
      SideChainSelection.getInstance();
      SamplerZoneSelection.getInstance();
      SceneSelection.getInstance();
      SlotSelection2.getInstance();
      SlotAndSceneSelection.getInstance();
      TrackOrTrackGroupSelection.getInstance();
      MultisampleZoneSelection.getInstance();
      OperatorSelection.getInstance();
      PatternSelection.getInstance();
      TempoSelection.getInstance();
      ControlPointSelection.getInstance();
      ModulationSourceSelection.getInstance();
      TrackGroupSelection.getInstance();
      NoteEditorLayerSelection.getInstance();
      CurveSegmentSelection.getInstance();
      ClipAutomationSelection.getInstance();
      TimelineSelection.getInstance();
      EditorTimeSelection.getInstance();
      PolyphonicClipNoteTimeSelection.getInstance();
      ClipNoteTimeSelection.getInstance();
      TrackNoteTimeSelection.getInstance();
      GrooveSelection.getInstance();
      ContentSelection.getInstance();
      AudioTimeSelection.getInstance();
      MasterTrackSelection.getInstance();
      // The whole check is skipped when JVM assertions are off.
      assert Assertions.check(validateRegistry());

   }

   /**
    * Always returns true so it can sit inside an assert. A kind with no registered widget makes
    * forSelectionKind throw IllegalStateException naming that kind, and the exception propagates
    * out of initAll.
    */
   private static boolean validateRegistry() {
      for (DocumentSelectionKind kind : AppContext.getInstance().getSelectionKinds().getAll()) {
         assert Assertions.check(WidgetSelectionKind.forSelectionKind(kind) != null);
      }

      return true;
   }
}
