/*
 * Base of every widget selection kind. Each instance wraps one DocumentSelectionKind and registers
 * itself in a static map, so forSelectionKind can find the widget side of a document kind. It
 * builds toolbars and context menus from BindingKey actions; addStandardMenuItems assembles the
 * common menu sections from capability flags on the document kind and calls overridable hooks for
 * extra actions, additional actions and fades. It also holds the shared bindings for fades,
 * slicing, bouncing, scaling, transposing, gain and content sliding.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WidgetSelectionKind {

 /**
  * Maps each DocumentSelectionKind to its widget kind. The static block creates it, which the JVM
  * runs before any subclass instance is built, and only the constructor fills it.
  */
 private static final Map registry;

 public static final BindingKey resetFades;
 public static final BindingKey autoFade;
 public static final BindingKey autoCrossfade;
 public static final BindingKey sliceInPlace;
 public static final BindingKey sliceAtRepeats;

 /**
  * The document kind this widget kind wraps; it is the registry key and the source of the
  * capability checks below.
  */
 private final DocumentSelectionKind selectionKind;

 public static final BindingKey doubleContent;
 public static final BindingKey bounceInPlace;
 public static final BindingKey bounce;
 public static final BindingKey freeze;
 public static final BindingKey unfreeze;
 public static final BindingKey consolidate;
 public static final BindingKey multiplex;
 public static final BindingKey reverse;
 public static final BindingKey reversePattern;
 public static final BindingKey scaleEachDouble;
 public static final BindingKey scaleEachHalf;
 public static final BindingKey scaleTimeDouble;
 public static final BindingKey scaleTimeHalf;
 public static final BindingKey scaleTime;
 public static final BindingKey expand;
 public static final BindingKey sliceToDrumTrack;
 public static final BindingKey sliceToMultiSamplerTrack;

 public static final BindingKey transposeSemitoneUp;
 public static final BindingKey transposeSemitoneDown;
 public static final BindingKey transposeOctaveUp;
 public static final BindingKey transposeOctaveDown;
 public static final BindingKey increaseGain6db;
 public static final BindingKey increaseGain1db;
 public static final BindingKey reduceGain1db;
 public static final BindingKey reduceGain6db;
 public static final BindingKey slideContentStepLeft;
 public static final BindingKey slideContentStepRight;


 /**
  * A null kind fails the assertion, and an unregistered kind throws IllegalStateException instead
  * of returning null, so callers never receive null.
  */
 public static WidgetSelectionKind forSelectionKind(DocumentSelectionKind type) {
   assert Assertions.check(type != null);
   final WidgetSelectionKind kind = (WidgetSelectionKind) registry.get(type);
   if (kind == null) {
     throw new IllegalStateException("No widget selection kind registered for document selection kind " + type.getName()
             + ": make sure to list the appropriate selection kind in SelectionKinds");
   }
   return kind;
 }

 /**
  * Registers this object under its kind while it is still being constructed, before any subclass
  * constructor body runs. Registering the same kind twice trips the assertion; with assertions
  * off, the later object replaces the earlier one.
  */
 protected WidgetSelectionKind(DocumentSelectionKind kind) {
   this.selectionKind = kind;
   assert Assertions.check(!registry.containsKey(kind));
   registry.put(kind, this);
 }

 public DocumentSelectionKind getSelectionKind() {
   return selectionKind;
 }

 public abstract SelectionType getSelectionType();

 /**
  * The tooltip key is the display name in lower case with spaces turned into underscores, so Time
  * gives toolbar.time and Audio Event would give toolbar.audio_event.
  */
 public Widget buildToolbarItem(ToolbarBuilder builder) {
   Widget widget = builder.createToolbar(this, getToolbarButtons());
   return widget.withTooltip(builder.translate("toolbar." + getDisplayName().toLowerCase().replace(" ", "_"), new Object[0]), "", false);
 }

 /**
  * No buttons by default; an override fills both the toolbar and the menu toolbar row.
  */
 protected BindingKey[] getToolbarButtons() {
   return new BindingKey[0];
 }

 public String getKindName() {
   return getSelectionKind().getName();
 }

 public void addSubclassMenuItems(MenuSectionBuilder items, ActionTarget panel, boolean isEditorView) {

 }

 /**
  * Adds sections in a fixed order: Playback, then up to two content sections, then Bounce, Expand,
  * Slice, Fades and Timeline, with each of the later sections added only when the document kind
  * allows it.
  */
 protected void addStandardMenuItems(MenuSectionBuilder items, ActionTarget panel, boolean isEditorView) {
   DocumentSelectionKind selectionType = getSelectionKind();

   BindingKey[] console;

   // Kinds with alternative playback get both play bindings; other kinds get only the plain one.
   if (selectionType.hasAlternativePlayback()) {
     console = new BindingKey[]{ToolbarBuilder.play, ToolbarBuilder.playAlternative};
   } else {
     console = new BindingKey[]{ToolbarBuilder.play};
   }

   items.addSection("Playback", panel, console);

   // Both content sections use the label from getContentLabel, and each is skipped when its hook
   // contributes nothing.
   List extraActions = new ArrayList();
   collectExtraActions(extraActions, isEditorView);
   if (!extraActions.isEmpty()) {
     final BindingKey[] arr = new BindingKey[extraActions.size()];
     extraActions.toArray(arr);
     items.addSection(getContentLabel(), panel, arr);
   }

   List additionalActions = new ArrayList();
   collectAdditionalActions(additionalActions, isEditorView);
   if (!additionalActions.isEmpty()) {
     final BindingKey[] arr = new BindingKey[additionalActions.size()];
     additionalActions.toArray(arr);
     items.addSection(getContentLabel(), panel, arr);
   }

   if (selectionType.canBounce()) {
     items.addSection("Bounce", panel, bounceInPlace, bounce);
   }

   if (selectionType.canExpand()) {
     items.addSection("Expand", panel, expand);
   }

   boolean canMultiplex = selectionType.canMultiplex();
   boolean canSliceInPlace = selectionType.canSliceInPlace();
   boolean canSliceAtRepeats = selectionType.canSliceAtRepeats();

   // Slice-in-place alone gives sliceInPlace, plus sliceAtRepeats if allowed. Multiplex alone
   // gives the drum, multisampler and multiplex entries. Both together give sliceInPlace followed
   // by those three, without sliceAtRepeats.
   if (canMultiplex || canSliceInPlace) {
     final List<BindingKey> sliceActions = new ArrayList();
     if (canSliceInPlace && !canMultiplex) {
       sliceActions.add(sliceInPlace);
       if (canSliceAtRepeats) {
         sliceActions.add(sliceAtRepeats);
       }
     } else if (!canSliceInPlace && canMultiplex) {
       sliceActions.add(sliceToDrumTrack);
       sliceActions.add(sliceToMultiSamplerTrack);
       sliceActions.add(multiplex);
     } else {
       sliceActions.add(sliceInPlace);
       sliceActions.add(sliceToDrumTrack);
       sliceActions.add(sliceToMultiSamplerTrack);
       sliceActions.add(multiplex);
     }
     items.addSection("Slice", panel, (BindingKey[]) sliceActions.toArray(new BindingKey[0]));
   }

   // Hook: this class offers three fade actions, and TimeSelection overrides it with a two-action
   // version.
   addFadeMenuItems(items, panel, selectionType);

   if (selectionType.hasTimeline()) {
     items.addSection("Timeline", panel, TimelineSelection.insertTime, TimelineSelection.removeTime, TimelineSelection.duplicateTime);
   }
 }

 /**
  * Reset, auto fade and auto crossfade appear only when the document kind has fades.
  */
 protected void addFadeMenuItems(MenuSectionBuilder items, ActionTarget panel, DocumentSelectionKind selectionType) {
   if (selectionType.hasFades()) {
     items.addSection("Fades", panel, resetFades, autoFade, autoCrossfade);
   }
 }

 /**
  * A display name of Time yields Time Content.
  */
 protected String getContentLabel() {
   return getDisplayName() + " Content";
 }

 /**
  * The default extra action is consolidate, when the kind can consolidate. The overrides shown
  * call this first, so consolidate leads the list.
  */
 protected void collectExtraActions(List actions, boolean isEditorView) {
   DocumentSelectionKind selectionType = getSelectionKind();
   if (selectionType.canConsolidate()) {
     actions.add(consolidate);
   }
 }

 /**
  * Empty hook for actions placed in the second content section.
  */
 protected void collectAdditionalActions(List actions, boolean isEditorView) {

 }

 public abstract String getDisplayName();

 /**
  * The list view adds its own entries first. A toolbar row with this kind's buttons is then taken
  * from the nearest ToolbarBuilder ancestor; without one, the row is skipped once assertions are
  * off.
  */
 public void populateContextMenu(FocusListener panel, Widget listview, SelectionContext detailModelContext, SelectionTarget selector) {
   listview.contributeToMenu(panel);

   final ToolbarBuilder builder = (ToolbarBuilder) listview.findAncestor(ToolbarBuilder.class);
   assert Assertions.check(builder != null);
   if (builder != null) {
     panel.addToolbarRow(builder.createMenuToolbar(this, getToolbarButtons()), false, false, false);
   }
 }

 /**
  * Adds a header with the owner's title and tints its label with the owner's color.
  */
 public static void addTitle(FocusListener panel, SelectionOwner objectWithSelection) {
   Transferable.applyColor(panel.addHeader(objectWithSelection.getTitle()).getLabel(), objectWithSelection.getColor());
 }

 static {
   // Creates the shared bindings and the registry. Each binding here passes an icon path and a
   // boolean, except the two slice-to-track bindings, which use the two-argument constructor.
   resetFades = new BindingKey("reset_fades", "action/fades_reset.svg", false);
   autoFade = new BindingKey("auto_fade", "action/fades_auto.svg", false);
   autoCrossfade = new BindingKey("auto_crossfade", "action/fades_auto_cross.svg", false);
   sliceInPlace = new BindingKey("slice_in_place", "action/split_at_onsets.svg", false);
   sliceAtRepeats = new BindingKey("slice_at_repeats", "action/slice_at_repeats.svg", false);

   registry = new HashMap();

   doubleContent = new BindingKey("double_content", "action/double_content.svg", false);
   bounceInPlace = new BindingKey("bounce_in_place", "action/bounce_in_place.svg", false);
   bounce = new BindingKey("bounce", "action/bounce.svg", false);
   freeze = new BindingKey("freeze", "action/freeze.svg", false);
   unfreeze = new BindingKey("unfreeze", "action/unfreeze.svg", false);
   consolidate = new BindingKey("Consolidate", "join.svg", false);
   multiplex = new BindingKey("multiplex", "action/multiplex.svg", false);
   reverse = new BindingKey("reverse", "action/reverse.svg", false);
   reversePattern = new BindingKey("reverse_pattern", "action/reverse_pattern.svg", false);
   scaleEachDouble = new BindingKey("scale_each_double", "action/half_each_tempo.svg", false);
   scaleEachHalf = new BindingKey("scale_each_half", "action/double_each_tempo.svg", false);
   scaleTimeDouble = new BindingKey("scale_time_double", "action/half_tempo.svg", false);
   scaleTimeHalf = new BindingKey("scale_time_half", "action/double_tempo.svg", false);
   scaleTime = new BindingKey("scale_time", "action/scale_time.svg", false);
   expand = new BindingKey("expand", "action/expand.svg", false);
   sliceToDrumTrack = new BindingKey("slice_to_drum_track", "action/slice_to_drum_machine.svg");
   sliceToMultiSamplerTrack = new BindingKey("slice_to_multi_sampler_track", "action/slice_to_multisample.svg");
   transposeSemitoneUp = new BindingKey("transpose_semitone_up", "action/semitone_up.svg", true);
   transposeSemitoneDown = new BindingKey("transpose_semitone_down", "action/semitone_down.svg", true);
   transposeOctaveUp = new BindingKey("transpose_octave_up", "action/octave_up.svg", false);
   transposeOctaveDown = new BindingKey("transpose_octave_down", "action/octave_down.svg", false);
   increaseGain6db = new BindingKey("increase_gain_6db", "action/increase_gain_6db.svg", false);
   increaseGain1db = new BindingKey("increase_gain_1db", "action/increase_gain_1db.svg", false);
   reduceGain1db = new BindingKey("reduce_gain_1db", "action/reduce_gain_1db.svg", false);
   reduceGain6db = new BindingKey("reduce_gain_6db", "action/reduce_gain_6db.svg", false);
   slideContentStepLeft = new BindingKey("slide_content_step_left", "action/slide_content_step_left.svg", false);
   slideContentStepRight = new BindingKey("slide_content_step_right", "action/slide_content_step_right.svg", false);
 }


}
