/*
 * A singleton widget theme that declares a fixed set of style settings and routes reads, writes,
 * applies and listener bindings for them onto a FloatWidgetThemeData object by integer element id.
 * Each setting is built lazily by its accessor, cached in a static field, and registered through
 * collectStyles. The id given to each ComponentSetting is the same number the switch statements
 * below match on, and ids a switch does not handle go to its default branch. The generic
 * ThemeContext and ModelContext entry points at the end cast their argument to
 * FloatWidgetThemeData and forward to the typed switches, so every context handed to this theme
 * must be of that class.
 */
package com.drarovan.flt.widget.theme;

import java.util.List;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

import unnamed.ArrangerPanelStyleSettings;
import unnamed.BrowserStyleSettings;
import unnamed.DetailEditorStyleSettings;
import unnamed.MixerPanelStyleSettings;
import unnamed.MainToolBarStyleSettings;
import unnamed.InspectorStyleSettings;
import unnamed.MatrixCellStyleSettings;
import unnamed.ReferenceKind;
import unnamed.ComponentSetting;
import unnamed.Listener2;
import unnamed.LimitationsExceededMenuStyle;
import unnamed.LimitationsExceededMenuStyleSchema;
import unnamed.ThemeContext;
import unnamed.WidgetThemeBase;

/**
 * Construction goes only through the private constructor, and the shown code creates only the
 * INSTANCE object.
 */
public class FloatWidgetTheme extends WidgetThemeBase
{
   // Theme instance
   public final static FloatWidgetTheme INSTANCE = new FloatWidgetTheme();

   /**
    * Cached settings, one per accessor below, each null until its accessor first runs and kept
    * from then on. Static initializers run in textual order after INSTANCE is built, so a value
    * stored in any of these during INSTANCE's construction would be reset to null here, and the
    * accessor would create it again on its next call.
    */
   private static ComponentSetting timelineStyles = null;
   private static ComponentSetting valueEventTimelineStyles = null;
   /**
    * Filled by an override of a base-class accessor and, unlike the other cached settings, not
    * added in collectStyles below.
    */
   private static ComponentSetting dialogStyles = null;
   private static ComponentSetting arrangerPanelStyle = null;
   private static ComponentSetting mixerPanelStyle = null;
   private static ComponentSetting browserStyle = null;
   private static ComponentSetting usedPluginsStyle = null;
   private static ComponentSetting detailEditorStyle = null;
   private static ComponentSetting mainToolBarStyle = null;
   private static ComponentSetting inspectorStyle = null;
   private static ComponentSetting matrixCellStyle = null;
   private static ComponentSetting floatDocumentSelectorStyle = null;
   private static ComponentSetting floatDeviceEditorStyle = null;
   private static ComponentSetting mediaManagerStyle = null;
   private static ComponentSetting fileInfoAreaStyle = null;
   private static ComponentSetting filePreviewPlayerStyle = null;
   private static ComponentSetting packageManagerStyle = null;
   private static ComponentSetting arrangerCueMarkerTimelineStyle = null;
   private static ComponentSetting invokeActionStyle = null;
   private static ComponentSetting snapSettingsStyle = null;
   private static ComponentSetting limitationsExceededMenuStyle = null;

   private FloatWidgetTheme()
   {
      // The name and number are handed unchanged to WidgetThemeBase; this class does not use the
      // number anywhere else.
      super("float_widget_theme", 3271);
   }

   @Override
   public void initialize()
   {
      // Passes the base class's DEFAULT_SETUP, so this theme adds no setup of its own when it is
      // initialized.
      initialize(WidgetThemeBase.DEFAULT_SETUP);
   }

   @Override
   protected void collectStyles(List list)
   {
      // Base-class styles are collected first, so this theme's twenty settings follow them in the
      // list in the order written here. Each accessor call also creates its setting if it does not
      // exist yet, so collecting styles is enough to fill each cached field other than
      // dialogStyles, which this list does not touch.
      super.collectStyles(list);
      // theme-specific ComponentSettings
      addSetting(timelineStyles(), list);
      addSetting(valueEventTimelineStyles(), list);
      addSetting(arrangerPanelStyle(), list);
      addSetting(mixerPanelStyle(), list);
      addSetting(browserStyle(), list);
      addSetting(usedPluginsStyle(), list);
      addSetting(detailEditorStyle(), list);
      addSetting(mainToolBarStyle(), list);
      addSetting(inspectorStyle(), list);
      addSetting(matrixCellStyle(), list);
      addSetting(floatDocumentSelectorStyle(), list);
      addSetting(floatDeviceEditorStyle(), list);
      addSetting(mediaManagerStyle(), list);
      addSetting(fileInfoAreaStyle(), list);
      addSetting(filePreviewPlayerStyle(), list);
      addSetting(packageManagerStyle(), list);
      addSetting(arrangerCueMarkerTimelineStyle(), list);
      addSetting(invokeActionStyle(), list);
      addSetting(snapSettingsStyle(), list);
      addSetting(limitationsExceededMenuStyle(), list);
   }

   @Override
   public void prepare()
   {
      super.prepare();
   }

   @Override
   public Class getThemeClass()
   {
      // The class returned here matches the object createThemeData builds and the type that every
      // context cast in this class expects.
      return FloatWidgetThemeData.class;
   }

   protected FloatWidgetThemeData createThemeData()
   {
      // Each call builds a new data object; createThemeContext and createDefaultDeviceContext both
      // come through here, so each returns a new object rather than the default from defaultTheme.
      return new FloatWidgetThemeData();
   }

   @Override
   public boolean isThemeEnabled()
   {
      // Always reports the theme as enabled; nothing in this class switches it off.
      return true;
   }

   public FloatWidgetThemeData defaultTheme()
   {
      // Both getDefaultContext and getDefaultDeviceContext go through this method, so they return
      // whatever FloatWidgetThemeData.getDefault supplies.
      return FloatWidgetThemeData.getDefault();
   }

   public ComponentSetting timelineStyles()
   {
      // Created on the first call and reused afterwards. The id 9594 is the link: setStyleElement
      // stores a context passed with 9594 into theme.timelineStyles and getStyleElement answers
      // 9594 with getTimelineStyles, so changing the number in one place without the others
      // separates this setting from its field. The trailing value is 264, as for every setting
      // that has no apply or bind case.
      if (timelineStyles == null)
         timelineStyles = new ComponentSetting("timeline_styles", 9594, INSTANCE, TimelineStylesSchema.INSTANCE, ReferenceKind.STRONG, "timeline_styles", true, 264);
      // The null check sits inside an assert, so it is only evaluated when the JVM runs with
      // assertions enabled; with them off the cached field is returned without any check.
      assert CodeGenChecks.isCodeGenEnabled(timelineStyles != null);
      return timelineStyles;
   }

   public ComponentSetting valueEventTimelineStyles()
   {
      // Id 9595 pairs this setting with theme.valueEventTimelineStyles on write and
      // getValueEventTimelineStyles on read; it has no case in the apply or bind switches, so
      // those requests for it take their default branches.
      if (valueEventTimelineStyles == null)
         valueEventTimelineStyles = new ComponentSetting("value_event_timeline_styles", 9595, INSTANCE, ValueEventTimelineStyles.INSTANCE, ReferenceKind.STRONG, "value_event_timeline_styles", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(valueEventTimelineStyles != null);
      return valueEventTimelineStyles;
   }

   @Override
   public ComponentSetting dialogStyles()
   {
      // Overrides the base accessor. Id 8131 is answered in getStyleElement with getDialogStyles,
      // while setStyleElement has no 8131 case and hands such writes to the base class.
      if (dialogStyles == null)
         dialogStyles = new ComponentSetting("dialog_styles", 8131, INSTANCE, FloatDialogStyles.INSTANCE, ReferenceKind.STRONG, "dialog_styles", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(dialogStyles != null);
      return dialogStyles;
   }

   public ComponentSetting arrangerPanelStyle()
   {
      // The last argument is 394 here and for the other six settings (ids 9597, 9598 and 9600 to
      // 9603) that also have cases in applyStyleElement, applyStyleElementDefault, bindStyleEvent
      // and unbindStyleEvent; every other setting passes 264.
      if (arrangerPanelStyle == null)
         arrangerPanelStyle = new ComponentSetting("arranger_panel_style", 9596, INSTANCE, ArrangerPanelStyleSchema.INSTANCE, ReferenceKind.STRONG, "arranger_panel_style", true, 394);
      assert CodeGenChecks.isCodeGenEnabled(arrangerPanelStyle != null);
      return arrangerPanelStyle;
   }

   public ComponentSetting mixerPanelStyle()
   {
      // Id 9597 maps to theme.mixerPanelStyle; the context is cast to MixerSendStyle on write and
      // additionally to MixerPanelStyleSettings in applyStyleElement.
      if (mixerPanelStyle == null)
         mixerPanelStyle = new ComponentSetting("mixer_panel_style", 9597, INSTANCE, MixerPanelStyleSchema.INSTANCE, ReferenceKind.STRONG, "mixer_panel_style", true, 394);
      assert CodeGenChecks.isCodeGenEnabled(mixerPanelStyle != null);
      return mixerPanelStyle;
   }

   public ComponentSetting browserStyle()
   {
      // Id 9598 maps to theme.browserStyle, and a context written under this id must pass the
      // HiddenFilesPanel cast in setStyleElement.
      if (browserStyle == null)
         browserStyle = new ComponentSetting("browser_style", 9598, INSTANCE, BrowserStyleSchema.INSTANCE, ReferenceKind.STRONG, "browser_style", true, 394);
      assert CodeGenChecks.isCodeGenEnabled(browserStyle != null);
      return browserStyle;
   }

   public ComponentSetting usedPluginsStyle()
   {
      // Id 9599 is written and read by the switches but has no apply or bind case, which matches
      // its 264 trailing value.
      if (usedPluginsStyle == null)
         usedPluginsStyle = new ComponentSetting("used_plugins_style", 9599, INSTANCE, UsedPluginsStyleSchema.INSTANCE, ReferenceKind.STRONG, "used_plugins_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(usedPluginsStyle != null);
      return usedPluginsStyle;
   }

   public ComponentSetting detailEditorStyle()
   {
      // Id 9600 maps to theme.detailEditorStyle, whose writes and applies go through a
      // NoteEditorStyles cast.
      if (detailEditorStyle == null)
         detailEditorStyle = new ComponentSetting("detail_editor_style", 9600, INSTANCE, DetailEditorStyleSchema.INSTANCE, ReferenceKind.STRONG, "detail_editor_style", true, 394);
      assert CodeGenChecks.isCodeGenEnabled(detailEditorStyle != null);
      return detailEditorStyle;
   }

   public ComponentSetting mainToolBarStyle()
   {
      // The schema here is FloatToolBarStyle.INSTANCE; id 9601 maps to theme.mainToolBarStyle
      // through a MainToolBarStyle cast.
      if (mainToolBarStyle == null)
         mainToolBarStyle = new ComponentSetting("main_tool_bar_style", 9601, INSTANCE, FloatToolBarStyle.INSTANCE, ReferenceKind.STRONG, "main_tool_bar_style", true, 394);
      assert CodeGenChecks.isCodeGenEnabled(mainToolBarStyle != null);
      return mainToolBarStyle;
   }

   public ComponentSetting inspectorStyle()
   {
      // Id 9602 maps to theme.inspectorStyle and is one of the seven ids with apply and bind
      // handling.
      if (inspectorStyle == null)
         inspectorStyle = new ComponentSetting("inspector_style", 9602, INSTANCE, InspectorStyleSchema.INSTANCE, ReferenceKind.STRONG, "inspector_style", true, 394);
      assert CodeGenChecks.isCodeGenEnabled(inspectorStyle != null);
      return inspectorStyle;
   }

   public ComponentSetting matrixCellStyle()
   {
      // Id 9603 maps to theme.matrixCellStyle through an EmptyWidgetTheme cast; it is the last of
      // the seven ids with apply and bind cases.
      if (matrixCellStyle == null)
         matrixCellStyle = new ComponentSetting("matrix_cell_style", 9603, INSTANCE, MatrixCellStyleSchema.INSTANCE, ReferenceKind.STRONG, "matrix_cell_style", true, 394);
      assert CodeGenChecks.isCodeGenEnabled(matrixCellStyle != null);
      return matrixCellStyle;
   }

   public ComponentSetting floatDocumentSelectorStyle()
   {
      // Ids 9604 through 9613 belong to this accessor and the nine after it, one id each in the
      // order written; each maps to the field of the same name in setStyleElement and to its
      // getter in getStyleElement.
      if (floatDocumentSelectorStyle == null)
         floatDocumentSelectorStyle = new ComponentSetting("float_document_selector_style", 9604, INSTANCE, FloatDocumentSelectorStyleSchema.INSTANCE, ReferenceKind.STRONG, "float_document_selector_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(floatDocumentSelectorStyle != null);
      return floatDocumentSelectorStyle;
   }

   public ComponentSetting floatDeviceEditorStyle()
   {
      if (floatDeviceEditorStyle == null)
         floatDeviceEditorStyle = new ComponentSetting("float_device_editor_style", 9605, INSTANCE, FloatDeviceEditorStyleSchema.INSTANCE, ReferenceKind.STRONG, "float_device_editor_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(floatDeviceEditorStyle != null);
      return floatDeviceEditorStyle;
   }

   public ComponentSetting mediaManagerStyle()
   {
      // Id 9606 maps to theme.mediaManagerStyle, and writes under it must pass a MediaManagerTheme
      // cast.
      if (mediaManagerStyle == null)
         mediaManagerStyle = new ComponentSetting("media_manager_style", 9606, INSTANCE, MediaManagerStyleSchema.INSTANCE, ReferenceKind.STRONG, "media_manager_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(mediaManagerStyle != null);
      return mediaManagerStyle;
   }

   public ComponentSetting fileInfoAreaStyle()
   {
      if (fileInfoAreaStyle == null)
         fileInfoAreaStyle = new ComponentSetting("file_info_area_style", 9607, INSTANCE, FileInfoAreaStyleSchema.INSTANCE, ReferenceKind.STRONG, "file_info_area_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(fileInfoAreaStyle != null);
      return fileInfoAreaStyle;
   }

   public ComponentSetting filePreviewPlayerStyle()
   {
      if (filePreviewPlayerStyle == null)
         filePreviewPlayerStyle = new ComponentSetting("file_preview_player_style", 9608, INSTANCE, FilePreviewPlayerStyleSchema.INSTANCE, ReferenceKind.STRONG, "file_preview_player_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(filePreviewPlayerStyle != null);
      return filePreviewPlayerStyle;
   }

   public ComponentSetting packageManagerStyle()
   {
      if (packageManagerStyle == null)
         packageManagerStyle = new ComponentSetting("package_manager_style", 9609, INSTANCE, PackageManagerStyleSchema.INSTANCE, ReferenceKind.STRONG, "package_manager_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(packageManagerStyle != null);
      return packageManagerStyle;
   }

   public ComponentSetting arrangerCueMarkerTimelineStyle()
   {
      // Id 9610 maps to theme.arrangerCueMarkerTimelineStyle; only write and read cases exist for
      // it.
      if (arrangerCueMarkerTimelineStyle == null)
         arrangerCueMarkerTimelineStyle = new ComponentSetting("arranger_cue_marker_timeline_style", 9610, INSTANCE, ArrangerCueMarkerTimelineStyleSchema.INSTANCE, ReferenceKind.STRONG, "arranger_cue_marker_timeline_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(arrangerCueMarkerTimelineStyle != null);
      return arrangerCueMarkerTimelineStyle;
   }

   public ComponentSetting invokeActionStyle()
   {
      if (invokeActionStyle == null)
         invokeActionStyle = new ComponentSetting("invoke_action_style", 9611, INSTANCE, InvokeActionStyleSchema.INSTANCE, ReferenceKind.STRONG, "invoke_action_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(invokeActionStyle != null);
      return invokeActionStyle;
   }

   public ComponentSetting snapSettingsStyle()
   {
      if (snapSettingsStyle == null)
         snapSettingsStyle = new ComponentSetting("snap_settings_style", 9612, INSTANCE, SnapSettingsStyleSchema.INSTANCE, ReferenceKind.STRONG, "snap_settings_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(snapSettingsStyle != null);
      return snapSettingsStyle;
   }

   public ComponentSetting limitationsExceededMenuStyle()
   {
      // 9613 is the highest id this class builds a setting for; getStyleElement also reads 10658
      // and 11522, which have no setting here.
      if (limitationsExceededMenuStyle == null)
         limitationsExceededMenuStyle = new ComponentSetting("limitations_exceeded_menu_style", 9613, INSTANCE, LimitationsExceededMenuStyleSchema.INSTANCE, ReferenceKind.STRONG, "limitations_exceeded_menu_style", true, 264);
      assert CodeGenChecks.isCodeGenEnabled(limitationsExceededMenuStyle != null);
      return limitationsExceededMenuStyle;
   }

   protected void setStyleElement(FloatWidgetThemeData theme, int styleElement, DeviceContext deviceContext)
   {
      assert CodeGenChecks.isCodeGenEnabled(theme != null);
      // Zero is rejected only while assertions are on; otherwise element 0 reaches the switch,
      // matches no case and goes to the default branch.
      assert CodeGenChecks.isCodeGenEnabled(styleElement != 0);
      // Each case casts the incoming context to the type written in that case before storing it.
      // An object of another type throws ClassCastException and leaves the field unchanged, while
      // a null context passes the cast and clears the field. For example, setStyleElement(theme,
      // 9601, ctx) stores ctx in theme.mainToolBarStyle only if ctx is a MainToolBarStyle.
      switch (styleElement)
      {
         case 9594:
            theme.timelineStyles = (TimelineStyleState) deviceContext;
            break;
         case 9595:
            theme.valueEventTimelineStyles = (ValueEventTimelineStyleState) deviceContext;
            break;
         case 9596:
            theme.arrangerPanelStyle = (ViewWidgetStyle) deviceContext;
            break;
         case 9597:
            theme.mixerPanelStyle = (MixerSendStyle) deviceContext;
            break;
         case 9598:
            theme.browserStyle = (HiddenFilesPanel) deviceContext;
            break;
         case 9599:
            theme.usedPluginsStyle = (UsedPluginsStyle) deviceContext;
            break;
         case 9600:
            theme.detailEditorStyle = (NoteEditorStyles) deviceContext;
            break;
         case 9601:
            theme.mainToolBarStyle = (MainToolBarStyle) deviceContext;
            break;
         case 9602:
            theme.inspectorStyle = (InspectorStyle) deviceContext;
            break;
         case 9603:
            theme.matrixCellStyle = (EmptyWidgetTheme) deviceContext;
            break;
         case 9604:
            theme.floatDocumentSelectorStyle = (FloatDocumentSelectorStyle) deviceContext;
            break;
         case 9605:
            theme.floatDeviceEditorStyle = (FloatDeviceEditorStyle) deviceContext;
            break;
         case 9606:
            theme.mediaManagerStyle = (MediaManagerTheme) deviceContext;
            break;
         case 9607:
            theme.fileInfoAreaStyle = (FileInfoAreaStyle) deviceContext;
            break;
         case 9608:
            theme.filePreviewPlayerStyle = (FilePreviewPlayerStyle) deviceContext;
            break;
         case 9609:
            theme.packageManagerStyle = (PackageManagerStyle) deviceContext;
            break;
         case 9610:
            theme.arrangerCueMarkerTimelineStyle = (ArrangerCueMarkerTimelineStyle) deviceContext;
            break;
         case 9611:
            theme.invokeActionStyle = (InvokeActionStyle) deviceContext;
            break;
         case 9612:
            theme.snapSettingsStyle = (SnapSettingsStyle) deviceContext;
            break;
         case 9613:
            theme.limitationsExceededMenuStyle = (LimitationsExceededMenuStyle) deviceContext;
            break;
         default:
            // Ids outside 9594 to 9613, including the 8078 to 8131 range that getStyleElement
            // reads, are handled by the base class.
            super.setStyleElement(theme, styleElement, deviceContext);
            break;
      }
   }

   public DeviceContext getStyleElement(FloatWidgetThemeData theme, int styleElement)
   {
      assert CodeGenChecks.isCodeGenEnabled(theme != null);
      assert CodeGenChecks.isCodeGenEnabled(styleElement != 0);
      // Reads cover more ids than writes: 8078 to 8130 through numbered getters, 8131 through
      // getDialogStyles, 9594 to 9613 through named getters, and 10658 and 11522; any other id is
      // answered by the base class. For example, 9606 returns theme.getMediaManagerStyle().
      switch (styleElement)
      {
         // The numbered getters in this block are chosen purely by id; this class has no setting
         // or write case for them.
         case 8078:
            return theme.getSetting8078();
         case 8079:
            return theme.getSetting8079();
         case 8080:
            return theme.getSetting8080();
         case 8081:
            return theme.getSetting8081();
         case 8082:
            return theme.getSetting8082();
         case 8083:
            return theme.getSetting8083();
         case 8084:
            return theme.getSetting8084();
         case 8085:
            return theme.getSetting8085();
         case 8086:
            return theme.getSetting8086();
         case 8087:
            return theme.getSetting8087();
         case 8088:
            return theme.getSetting8088();
         case 8089:
            return theme.getSetting8089();
         case 8090:
            return theme.getSetting8090();
         case 8091:
            return theme.getSetting8091();
         case 8092:
            return theme.getSetting8092();
         case 8093:
            return theme.getSetting8093();
         case 8094:
            return theme.getSetting8094();
         case 8095:
            return theme.getSetting8095();
         case 8096:
            return theme.getSetting8096();
         case 8097:
            return theme.getSetting8097();
         case 8098:
            return theme.getSetting8098();
         case 8099:
            return theme.getSetting8099();
         case 8100:
            return theme.getSetting8100();
         case 8101:
            return theme.getSetting8101();
         case 8102:
            return theme.getSetting8102();
         case 8103:
            return theme.getSetting8103();
         case 8104:
            return theme.getSetting8104();
         case 8105:
            return theme.getSetting8105();
         case 8106:
            return theme.getSetting8106();
         case 8107:
            return theme.getSetting8107();
         case 8108:
            return theme.getSetting8108();
         case 8109:
            return theme.getSetting8109();
         case 8110:
            return theme.getSetting8110();
         case 8111:
            return theme.getSetting8111();
         case 8112:
            return theme.getSetting8112();
         case 8113:
            return theme.getSetting8113();
         case 8114:
            return theme.getSetting8114();
         case 8115:
            return theme.getSetting8115();
         case 8116:
            return theme.getSetting8116();
         case 8117:
            return theme.getSetting8117();
         case 8118:
            return theme.getSetting8118();
         case 8119:
            return theme.getSetting8119();
         case 8120:
            return theme.getSetting8120();
         case 8121:
            return theme.getSetting8121();
         case 8122:
            return theme.getSetting8122();
         case 8123:
            return theme.getSetting8123();
         case 8124:
            return theme.getSetting8124();
         case 8125:
            return theme.getSetting8125();
         case 8126:
            return theme.getSetting8126();
         case 8127:
            return theme.getSetting8127();
         case 8128:
            return theme.getSetting8128();
         case 8129:
            return theme.getSetting8129();
         case 8130:
            return theme.getSetting8130();
         case 8131:
            return theme.getDialogStyles();
         case 9594:
            return theme.getTimelineStyles();
         case 9595:
            return theme.getValueEventTimelineStyles();
         case 9596:
            return theme.getArrangerPanelStyle();
         case 9597:
            return theme.getMixerPanelStyle();
         case 9598:
            return theme.getBrowserStyle();
         case 9599:
            return theme.getUsedPluginsStyle();
         case 9600:
            return theme.getDetailEditorStyle();
         case 9601:
            return theme.getMainToolBarStyle();
         case 9602:
            return theme.getInspectorStyle();
         case 9603:
            return theme.getMatrixCellStyle();
         case 9604:
            return theme.getFloatDocumentSelectorStyle();
         case 9605:
            return theme.getFloatDeviceEditorStyle();
         case 9606:
            return theme.getMediaManagerStyle();
         case 9607:
            return theme.getFileInfoAreaStyle();
         case 9608:
            return theme.getFilePreviewPlayerStyle();
         case 9609:
            return theme.getPackageManagerStyle();
         case 9610:
            return theme.getArrangerCueMarkerTimelineStyle();
         case 9611:
            return theme.getInvokeActionStyle();
         case 9612:
            return theme.getSnapSettingsStyle();
         case 9613:
            return theme.getLimitationsExceededMenuStyle();
         // These two ids have neither a ComponentSetting in this class nor a case in
         // setStyleElement.
         case 10658:
            return theme.getSetting10658();
         case 11522:
            return theme.getSetting11522();
         default:
            return super.getStyleElement(theme, styleElement);
      }
   }

   public void applyStyleElement(FloatWidgetThemeData theme, int styleElement, DeviceContext deviceContext)
   {
      assert CodeGenChecks.isCodeGenEnabled(theme != null);
      assert CodeGenChecks.isCodeGenEnabled(styleElement != 0);
      // Only the seven ids with a 394 setting have cases here. Each case casts twice: the inner
      // cast checks the runtime type of the context, and the outer cast to a Settings interface
      // decides, at compile time, which overload of theme.apply runs. A context that fails either
      // cast throws ClassCastException before apply is called.
      switch (styleElement)
      {
         case 9596:
            theme.apply((ArrangerPanelStyleSettings) (ViewWidgetStyle) deviceContext);
            break;
         case 9597:
            theme.apply((MixerPanelStyleSettings) (MixerSendStyle) deviceContext);
            break;
         case 9598:
            theme.apply((BrowserStyleSettings) (HiddenFilesPanel) deviceContext);
            break;
         case 9600:
            theme.apply((DetailEditorStyleSettings) (NoteEditorStyles) deviceContext);
            break;
         case 9601:
            theme.apply((MainToolBarStyleSettings) (MainToolBarStyle) deviceContext);
            break;
         case 9602:
            theme.apply((InspectorStyleSettings) (InspectorStyle) deviceContext);
            break;
         case 9603:
            theme.apply((MatrixCellStyleSettings) (EmptyWidgetTheme) deviceContext);
            break;
         default:
            super.applyModelElementDefault(theme, styleElement, deviceContext);
            break;
      }
   }

   public void applyStyleElementDefault(FloatWidgetThemeData theme, int styleElement, DeviceContext deviceContext)
   {
      assert CodeGenChecks.isCodeGenEnabled(theme != null);
      assert CodeGenChecks.isCodeGenEnabled(styleElement != 0);
      // Same seven ids as applyStyleElement, but a single cast to the concrete type selects the
      // apply overload that takes that type instead of the Settings one.
      switch (styleElement)
      {
         case 9596:
            theme.apply((ViewWidgetStyle) deviceContext);
            break;
         case 9597:
            theme.apply((MixerSendStyle) deviceContext);
            break;
         case 9598:
            theme.apply((HiddenFilesPanel) deviceContext);
            break;
         case 9600:
            theme.apply((NoteEditorStyles) deviceContext);
            break;
         case 9601:
            theme.apply((MainToolBarStyle) deviceContext);
            break;
         case 9602:
            theme.apply((InspectorStyle) deviceContext);
            break;
         case 9603:
            theme.apply((EmptyWidgetTheme) deviceContext);
            break;
         default:
            super.applyModelElement(theme, styleElement, deviceContext);
            break;
      }
   }

   protected void bindStyleEvent(FloatWidgetThemeData theme, int styleElement, Listener2 onModify)
   {
      assert CodeGenChecks.isCodeGenEnabled(theme != null);
      assert CodeGenChecks.isCodeGenEnabled(styleElement != 0);
      // Each of the seven ids attaches onModify through its own bind method on the theme data; the
      // listener is passed on as given, with no null check here.
      switch (styleElement)
      {
         case 9596:
            theme.bindArrangerPanelStyle(onModify);
            break;
         case 9597:
            theme.bindMixerPanelStyle(onModify);
            break;
         case 9598:
            theme.bindBrowserStyle(onModify);
            break;
         case 9600:
            theme.bindDetailEditorStyle(onModify);
            break;
         case 9601:
            theme.bindMainToolBarStyle(onModify);
            break;
         case 9602:
            theme.bindInspectorStyle(onModify);
            break;
         case 9603:
            theme.bindMatrixCellStyle(onModify);
            break;
         default:
            super.unbindModelEvent(theme, styleElement, onModify);
            break;
      }
   }

   protected void unbindStyleEvent(FloatWidgetThemeData theme, int styleElement, Listener2 onModify)
   {
      assert CodeGenChecks.isCodeGenEnabled(theme != null);
      assert CodeGenChecks.isCodeGenEnabled(styleElement != 0);
      // Mirrors bindStyleEvent id for id, so a listener bound under 9601 is detached through
      // unbindMainToolBarStyle with the same id.
      switch (styleElement)
      {
         case 9596:
            theme.unbindArrangerPanelStyle(onModify);
            break;
         case 9597:
            theme.unbindMixerPanelStyle(onModify);
            break;
         case 9598:
            theme.unbindBrowserStyle(onModify);
            break;
         case 9600:
            theme.unbindDetailEditorStyle(onModify);
            break;
         case 9601:
            theme.unbindMainToolBarStyle(onModify);
            break;
         case 9602:
            theme.unbindInspectorStyle(onModify);
            break;
         case 9603:
            theme.unbindMatrixCellStyle(onModify);
            break;
         default:
            super.bindModelEvent(theme, styleElement, onModify);
            break;
      }
   }

   // Generic entry points, forwarded to the typed implementations above
   @Override
   public DeviceContext getStyleElement(ThemeContext themeContext, int element)
   {
      // These entry points cast without checking, so a context of another class fails here with
      // ClassCastException before any switch runs.
      return getStyleElement((FloatWidgetThemeData)themeContext, element);
   }

   @Override
   protected void setStyleElement(ThemeContext themeContext, int element, DeviceContext context)
   {
      setStyleElement((FloatWidgetThemeData)themeContext, element, context);
   }

   @Override
   public ThemeContext getDefaultContext()
   {
      // Goes through defaultTheme, the same path getDefaultDeviceContext uses.
      return defaultTheme();
   }

   @Override
   protected ThemeContext createThemeContext()
   {
      // Returns a new data object from createThemeData on every call.
      return createThemeData();
   }

   @Override
   public DeviceContext getDefaultDeviceContext()
   {
      return defaultTheme();
   }

   @Override
   protected void bindModelEvent(ModelContext modelContext, int type, Listener2 q)
   {
      // The listener and id are passed on unchanged to the typed bind switch.
      bindStyleEvent((FloatWidgetThemeData)modelContext, type, q);
   }

   @Override
   protected void unbindModelEvent(ModelContext modelContext, int type, Listener2 q)
   {
      // Uses the same seven-id switch shape as binding, so unbinding under an id undoes the bind
      // made under that id.
      unbindStyleEvent((FloatWidgetThemeData)modelContext, type, q);
   }

   @Override
   public void applyModelElement(ModelContext modelContext, int element, DeviceContext context)
   {
      applyStyleElementDefault((FloatWidgetThemeData)modelContext, element, context);
   }

   @Override
   public void applyModelElementDefault(ModelContext modelContext, int element, DeviceContext context)
   {
      applyStyleElement((FloatWidgetThemeData)modelContext, element, context);
   }

   @Override
   protected void setModelElement(ModelContext modelContext, int element, DeviceContext context)
   {
      // Model-side writes reach the same typed switch as setStyleElement, so model and theme
      // access by id change the same fields.
      setStyleElement((FloatWidgetThemeData)modelContext, element, context);
   }

   @Override
   public DeviceContext getModelElement(ModelContext modelContext, int element)
   {
      // Model-side reads reach the same typed switch as getStyleElement and return the same field
      // for a given id.
      return getStyleElement((FloatWidgetThemeData)modelContext, element);
   }

   @Override
   protected DeviceContext createDefaultDeviceContext()
   {
      // Like createThemeContext, this yields a new FloatWidgetThemeData on each call, not the
      // shared default.
      return createThemeData();
   }
}
