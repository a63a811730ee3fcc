/*
 * Holds one theme's widget-style elements in three places: typed fields per style setting, an
 * integer-keyed map of further elements, and a per-name listener table. Each instance is backed by
 * a ThemeContext built with a fresh StyleRegistry and LookSet, while getDefault shares one lazily
 * made instance. The apply overloads replace a field and, only when the new object is a different
 * reference, fire the listeners bound under that field's name. setSetting fills the map that the
 * numbered getSetting shortcuts read, and it fires no listeners.
 */
package com.drarovan.flt.widget.theme;

import java.util.HashMap;
import java.util.Map;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.ArrangerPanelStyleSettings;
import unnamed.BrowserStyleSettings;
import unnamed.DetailEditorStyleSettings;
import unnamed.InspectorStyleSettings;
import unnamed.LimitationsExceededMenuStyle;
import unnamed.Listener2;
import unnamed.Look;
import unnamed.LookSet;
import unnamed.MainToolBarStyleSettings;
import unnamed.MatrixCellStyleSettings;
import unnamed.MixerPanelStyleSettings;
import unnamed.ObservableValueBase;
import unnamed.StyleRegistry;
import unnamed.ThemeContext;

/**
 * The data of a float widget theme: besides the styles and looks of the theme, the element it holds for each of its
 * style settings (timeline styles, panel styles, dialog styles, ...) and the elements of the base widget theme by
 * their setting id. Applying an element tells the listeners bound to it.
 */
public class FloatWidgetThemeData extends ThemeContext {
   /**
    * Created lazily by getDefault and then kept for the life of the class; it is guarded by the
    * class lock that getDefault's synchronized takes.
    */
   private static FloatWidgetThemeData defaultData;

   /**
    * Package-private, so code in this package may write these directly; a direct write skips the
    * listeners that apply would fire.
    */
   DialogStyleSet dialogStyles;
   TimelineStyleState timelineStyles;
   ValueEventTimelineStyleState valueEventTimelineStyles;
   ViewWidgetStyle arrangerPanelStyle;
   MixerSendStyle mixerPanelStyle;
   HiddenFilesPanel browserStyle;
   UsedPluginsStyle usedPluginsStyle;
   NoteEditorStyles detailEditorStyle;
   MainToolBarStyle mainToolBarStyle;
   InspectorStyle inspectorStyle;
   EmptyWidgetTheme matrixCellStyle;
   FloatDocumentSelectorStyle floatDocumentSelectorStyle;
   FloatDeviceEditorStyle floatDeviceEditorStyle;
   MediaManagerTheme mediaManagerStyle;
   FileInfoAreaStyle fileInfoAreaStyle;
   FilePreviewPlayerStyle filePreviewPlayerStyle;
   PackageManagerStyle packageManagerStyle;
   ArrangerCueMarkerTimelineStyle arrangerCueMarkerTimelineStyle;
   InvokeActionStyle invokeActionStyle;
   SnapSettingsStyle snapSettingsStyle;
   LimitationsExceededMenuStyle limitationsExceededMenuStyle;

   /**
    * Integer-keyed store for elements without a typed field; lookups box the id, and an id that
    * was never stored yields null.
    */
   private final Map<Integer, DeviceContext> settings = new HashMap<>();
   /**
    * Maps an element name to its listener group; an entry appears only after the first bind for
    * that name.
    */
   private final Map<String, ObservableValueBase> listeners = new HashMap<>();

   public FloatWidgetThemeData() {
      // Each instance gets its own fresh StyleRegistry and LookSet, so separate instances share no
      // styles or looks.
      super(new StyleRegistry(), new LookSet());
   }

   /** The theme data widgets use unless they are given another: no styles yet, and the look "Default". */
   public static synchronized FloatWidgetThemeData getDefault() {
      // synchronized makes the null check and the creation one step, so concurrent first calls
      // still produce one instance and add the "Default" look once. Every caller receives the same
      // object, so a change made through it is seen by all widgets that use the default.
      if (defaultData == null) {
         defaultData = new FloatWidgetThemeData();
         defaultData.getLooks().add(new Look("Default"));
      }
      return defaultData;
   }

   /** The element of the base widget theme with the setting id, or null. */
   public DeviceContext getSetting(final int id) {
      // Example: after setSetting(8080, e), getSetting(8080) returns e, while getSetting(8081)
      // returns null until that id is stored.
      return settings.get(id);
   }

   public void setSetting(final int id, final DeviceContext element) {
      // Replaces any earlier element for the id and notifies nobody; storing null makes the id
      // look unset to getSetting.
      settings.put(id, element);
   }

   /**
    * Each numbered getter is a fixed-id shortcut for getSetting with the number in its name, and
    * returns null for an id not yet stored.
    */
   public DeviceContext getSetting8078() {
      return getSetting(8078);
   }

   public DeviceContext getSetting8079() {
      return getSetting(8079);
   }

   public DeviceContext getSetting8080() {
      return getSetting(8080);
   }

   public DeviceContext getSetting8081() {
      return getSetting(8081);
   }

   public DeviceContext getSetting8082() {
      return getSetting(8082);
   }

   public DeviceContext getSetting8083() {
      return getSetting(8083);
   }

   public DeviceContext getSetting8084() {
      return getSetting(8084);
   }

   public DeviceContext getSetting8085() {
      return getSetting(8085);
   }

   public DeviceContext getSetting8086() {
      return getSetting(8086);
   }

   public DeviceContext getSetting8087() {
      return getSetting(8087);
   }

   public DeviceContext getSetting8088() {
      return getSetting(8088);
   }

   public DeviceContext getSetting8089() {
      return getSetting(8089);
   }

   public DeviceContext getSetting8090() {
      return getSetting(8090);
   }

   public DeviceContext getSetting8091() {
      return getSetting(8091);
   }

   public DeviceContext getSetting8092() {
      return getSetting(8092);
   }

   public DeviceContext getSetting8093() {
      return getSetting(8093);
   }

   public DeviceContext getSetting8094() {
      return getSetting(8094);
   }

   public DeviceContext getSetting8095() {
      return getSetting(8095);
   }

   public DeviceContext getSetting8096() {
      return getSetting(8096);
   }

   public DeviceContext getSetting8097() {
      return getSetting(8097);
   }

   public DeviceContext getSetting8098() {
      return getSetting(8098);
   }

   public DeviceContext getSetting8099() {
      return getSetting(8099);
   }

   public DeviceContext getSetting8100() {
      return getSetting(8100);
   }

   public DeviceContext getSetting8101() {
      return getSetting(8101);
   }

   public DeviceContext getSetting8102() {
      return getSetting(8102);
   }

   public DeviceContext getSetting8103() {
      return getSetting(8103);
   }

   public DeviceContext getSetting8104() {
      return getSetting(8104);
   }

   public DeviceContext getSetting8105() {
      return getSetting(8105);
   }

   public DeviceContext getSetting8106() {
      return getSetting(8106);
   }

   public DeviceContext getSetting8107() {
      return getSetting(8107);
   }

   public DeviceContext getSetting8108() {
      return getSetting(8108);
   }

   public DeviceContext getSetting8109() {
      return getSetting(8109);
   }

   public DeviceContext getSetting8110() {
      return getSetting(8110);
   }

   public DeviceContext getSetting8111() {
      return getSetting(8111);
   }

   public DeviceContext getSetting8112() {
      return getSetting(8112);
   }

   public DeviceContext getSetting8113() {
      return getSetting(8113);
   }

   public DeviceContext getSetting8114() {
      return getSetting(8114);
   }

   public DeviceContext getSetting8115() {
      return getSetting(8115);
   }

   public DeviceContext getSetting8116() {
      return getSetting(8116);
   }

   public DeviceContext getSetting8117() {
      return getSetting(8117);
   }

   public DeviceContext getSetting8118() {
      return getSetting(8118);
   }

   public DeviceContext getSetting8119() {
      return getSetting(8119);
   }

   public DeviceContext getSetting8120() {
      return getSetting(8120);
   }

   public DeviceContext getSetting8121() {
      return getSetting(8121);
   }

   public DeviceContext getSetting8122() {
      return getSetting(8122);
   }

   public DeviceContext getSetting8123() {
      return getSetting(8123);
   }

   public DeviceContext getSetting8124() {
      return getSetting(8124);
   }

   public DeviceContext getSetting8125() {
      return getSetting(8125);
   }

   public DeviceContext getSetting8126() {
      return getSetting(8126);
   }

   public DeviceContext getSetting8127() {
      return getSetting(8127);
   }

   public DeviceContext getSetting8128() {
      return getSetting(8128);
   }

   public DeviceContext getSetting8129() {
      return getSetting(8129);
   }

   public DeviceContext getSetting8130() {
      return getSetting(8130);
   }

   /**
    * The ids jump here; these two getters follow the same rule as the run before them.
    */
   public DeviceContext getSetting10658() {
      return getSetting(10658);
   }

   public DeviceContext getSetting11522() {
      return getSetting(11522);
   }

   /**
    * The typed getters return the field as it is: null until apply or a direct write sets it.
    */
   public DialogStyleSet getDialogStyles() {
      return dialogStyles;
   }

   public TimelineStyleState getTimelineStyles() {
      return timelineStyles;
   }

   public ValueEventTimelineStyleState getValueEventTimelineStyles() {
      return valueEventTimelineStyles;
   }

   public ViewWidgetStyle getArrangerPanelStyle() {
      return arrangerPanelStyle;
   }

   public MixerSendStyle getMixerPanelStyle() {
      return mixerPanelStyle;
   }

   public HiddenFilesPanel getBrowserStyle() {
      return browserStyle;
   }

   public UsedPluginsStyle getUsedPluginsStyle() {
      return usedPluginsStyle;
   }

   public NoteEditorStyles getDetailEditorStyle() {
      return detailEditorStyle;
   }

   public MainToolBarStyle getMainToolBarStyle() {
      return mainToolBarStyle;
   }

   public InspectorStyle getInspectorStyle() {
      return inspectorStyle;
   }

   public EmptyWidgetTheme getMatrixCellStyle() {
      return matrixCellStyle;
   }

   public FloatDocumentSelectorStyle getFloatDocumentSelectorStyle() {
      return floatDocumentSelectorStyle;
   }

   public FloatDeviceEditorStyle getFloatDeviceEditorStyle() {
      return floatDeviceEditorStyle;
   }

   public MediaManagerTheme getMediaManagerStyle() {
      return mediaManagerStyle;
   }

   public FileInfoAreaStyle getFileInfoAreaStyle() {
      return fileInfoAreaStyle;
   }

   public FilePreviewPlayerStyle getFilePreviewPlayerStyle() {
      return filePreviewPlayerStyle;
   }

   public PackageManagerStyle getPackageManagerStyle() {
      return packageManagerStyle;
   }

   public ArrangerCueMarkerTimelineStyle getArrangerCueMarkerTimelineStyle() {
      return arrangerCueMarkerTimelineStyle;
   }

   public InvokeActionStyle getInvokeActionStyle() {
      return invokeActionStyle;
   }

   public SnapSettingsStyle getSnapSettingsStyle() {
      return snapSettingsStyle;
   }

   public LimitationsExceededMenuStyle getLimitationsExceededMenuStyle() {
      return limitationsExceededMenuStyle;
   }

   /**
    * Fires the group for the element name with this data as source, the new value before the old.
    * apply calls it after the write, so a listener that reads the getter already sees the new
    * element.
    */
   private void changed(final String element, final Object newValue, final Object oldValue) {
      final ObservableValueBase elementListeners = listeners.get(element);
      if (elementListeners != null) {
         elementListeners.fireValueChanged(this, newValue, oldValue);
      }
   }

   /**
    * The name passed here must equal the one the matching apply passes to changed, such as
    * "arrangerPanelStyle", or the listener is never told.
    */
   private void bind(final String element, final Listener2 listener) {
      listeners.computeIfAbsent(element, e -> new ObservableValueBase()).addListener(listener);
   }

   private void unbind(final String element, final Listener2 listener) {
      // Unbinding from a name with no group does nothing; a group that has been emptied stays in
      // the map.
      final ObservableValueBase elementListeners = listeners.get(element);
      if (elementListeners != null) {
         elementListeners.removeListener(listener);
      }
   }

   /** Makes the ViewWidgetStyle the theme's arrangerPanelStyle and tells the listeners bound to it. */
   public void apply(final ViewWidgetStyle style) {
      // Compares by reference: applying the current object again fires nothing, while a distinct
      // object, even an equal one, replaces it and fires. Null is accepted and fires if a style
      // was set.
      final ViewWidgetStyle old = arrangerPanelStyle;
      if (old != style) {
         arrangerPanelStyle = style;
         changed("arrangerPanelStyle", style, old);
      }
   }

   public void apply(final ArrangerPanelStyleSettings style) {
      // Casts the settings object to ViewWidgetStyle and delegates, so it throws
      // ClassCastException when the object is not one.
      apply((ViewWidgetStyle) style);
   }

   public void bindArrangerPanelStyle(final Listener2 listener) {
      bind("arrangerPanelStyle", listener);
   }

   public void unbindArrangerPanelStyle(final Listener2 listener) {
      unbind("arrangerPanelStyle", listener);
   }

   /** Makes the MixerSendStyle the theme's mixerPanelStyle and tells the listeners bound to it. */
   public void apply(final MixerSendStyle style) {
      // The old value is read, compared, replaced and then reported, the same order as the
      // arranger panel, under the key "mixerPanelStyle".
      final MixerSendStyle old = mixerPanelStyle;
      if (old != style) {
         mixerPanelStyle = style;
         changed("mixerPanelStyle", style, old);
      }
   }

   public void apply(final MixerPanelStyleSettings style) {
      // Throws ClassCastException when the settings object is not a MixerSendStyle.
      apply((MixerSendStyle) style);
   }

   public void bindMixerPanelStyle(final Listener2 listener) {
      bind("mixerPanelStyle", listener);
   }

   public void unbindMixerPanelStyle(final Listener2 listener) {
      unbind("mixerPanelStyle", listener);
   }

   /** Makes the HiddenFilesPanel the theme's browserStyle and tells the listeners bound to it. */
   public void apply(final HiddenFilesPanel style) {
      // Holds a HiddenFilesPanel under the name browserStyle; listeners added with
      // bindBrowserStyle receive it as the new value.
      final HiddenFilesPanel old = browserStyle;
      if (old != style) {
         browserStyle = style;
         changed("browserStyle", style, old);
      }
   }

   public void apply(final BrowserStyleSettings style) {
      // The cast to HiddenFilesPanel throws ClassCastException for settings of another class.
      apply((HiddenFilesPanel) style);
   }

   public void bindBrowserStyle(final Listener2 listener) {
      bind("browserStyle", listener);
   }

   public void unbindBrowserStyle(final Listener2 listener) {
      unbind("browserStyle", listener);
   }

   /** Makes the NoteEditorStyles the theme's detailEditorStyle and tells the listeners bound to it. */
   public void apply(final NoteEditorStyles style) {
      // Keyed "detailEditorStyle"; a NoteEditorStyles stored by a direct field write never reaches
      // these listeners.
      final NoteEditorStyles old = detailEditorStyle;
      if (old != style) {
         detailEditorStyle = style;
         changed("detailEditorStyle", style, old);
      }
   }

   public void apply(final DetailEditorStyleSettings style) {
      // Throws ClassCastException when the settings object is not a NoteEditorStyles.
      apply((NoteEditorStyles) style);
   }

   public void bindDetailEditorStyle(final Listener2 listener) {
      bind("detailEditorStyle", listener);
   }

   public void unbindDetailEditorStyle(final Listener2 listener) {
      unbind("detailEditorStyle", listener);
   }

   /** Makes the MainToolBarStyle the theme's mainToolBarStyle and tells the listeners bound to it. */
   public void apply(final MainToolBarStyle style) {
      // Listeners run synchronously before apply returns, so one that applies another element runs
      // that element's listeners first.
      final MainToolBarStyle old = mainToolBarStyle;
      if (old != style) {
         mainToolBarStyle = style;
         changed("mainToolBarStyle", style, old);
      }
   }

   public void apply(final MainToolBarStyleSettings style) {
      // Throws ClassCastException when the settings object is not a MainToolBarStyle.
      apply((MainToolBarStyle) style);
   }

   public void bindMainToolBarStyle(final Listener2 listener) {
      bind("mainToolBarStyle", listener);
   }

   public void unbindMainToolBarStyle(final Listener2 listener) {
      unbind("mainToolBarStyle", listener);
   }

   /** Makes the InspectorStyle the theme's inspectorStyle and tells the listeners bound to it. */
   public void apply(final InspectorStyle style) {
      // Keyed "inspectorStyle"; applying null after a style was set fires with null as the new
      // value.
      final InspectorStyle old = inspectorStyle;
      if (old != style) {
         inspectorStyle = style;
         changed("inspectorStyle", style, old);
      }
   }

   public void apply(final InspectorStyleSettings style) {
      // Throws ClassCastException when the settings object is not an InspectorStyle.
      apply((InspectorStyle) style);
   }

   public void bindInspectorStyle(final Listener2 listener) {
      bind("inspectorStyle", listener);
   }

   public void unbindInspectorStyle(final Listener2 listener) {
      unbind("inspectorStyle", listener);
   }

   /** Makes the EmptyWidgetTheme the theme's matrixCellStyle and tells the listeners bound to it. */
   public void apply(final EmptyWidgetTheme style) {
      // Holds an EmptyWidgetTheme under the name matrixCellStyle and notifies under
      // "matrixCellStyle".
      final EmptyWidgetTheme old = matrixCellStyle;
      if (old != style) {
         matrixCellStyle = style;
         changed("matrixCellStyle", style, old);
      }
   }

   public void apply(final MatrixCellStyleSettings style) {
      // Throws ClassCastException when the settings object is not an EmptyWidgetTheme.
      apply((EmptyWidgetTheme) style);
   }

   public void bindMatrixCellStyle(final Listener2 listener) {
      // Binding creates the group for "matrixCellStyle" on first use, so changes made before any
      // bind are not replayed.
      bind("matrixCellStyle", listener);
   }

   public void unbindMatrixCellStyle(final Listener2 listener) {
      unbind("matrixCellStyle", listener);
   }
}
