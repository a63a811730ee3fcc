/*
 * Registers the float widget theme with an extension host and brings its style singletons up in a
 * fixed sequence. register adds the extension only when the host has no "float_widget_theme"
 * feature. It registers WidgetTheme first, then the extension, and then calls initializeAll. The
 * constructor registers 36 style singletons. initializeAll configures the extension from the
 * host's "widget_theme" feature, then runs three passes over the same singletons in the same
 * order: refreshStyles on all, applyValues on all, then setUp on all.
 */
package com.drarovan.flt.widget.theme;

import unnamed.CodeGenOptions;
import unnamed.ControllerExtension2;
import unnamed.ExtensionHost;
import unnamed.ThemeDefinition;
import unnamed.Version;
import unnamed.WidgetTheme;

public class FloatWidgetTheme2 extends ControllerExtension2 {

   /**
    * Returns codeGenOptions.getBoolean for the "ramona-code-gen" key at Version.MAJOR, passing the
    * checked condition through. Callers use it inside assert statements, so it runs only when
    * assertions are enabled.
    */
   public static boolean isCodeGenEnabled(final boolean condition) {
      return codeGenOptions.getBoolean("ramona-code-gen", Version.MAJOR, condition, "");
   }

   public static void register(final ExtensionHost host) {
      // A null host fails here only with assertions on; otherwise getFeature below throws
      // NullPointerException.
      assert (isCodeGenEnabled(host != null));

      // Once the extension's feature is present, further calls for the same host do nothing.
      if (host.getFeature("float_widget_theme") == null) {
         // WidgetTheme is registered before this extension exists, ahead of initializeAll reading
         // the "widget_theme" feature from the host.
         WidgetTheme.register(host);
         final FloatWidgetTheme2 theme = new FloatWidgetTheme2();
         host.registerExtension(theme);
         // Runs only after registerExtension; initializeAll reaches the host through getHost.
         theme.initializeAll();
      }
   }

   private FloatWidgetTheme2() {
      // The name matches the feature key that register checks.
      super("float_widget_theme");
      // Only the first constructed extension is kept; later ones leave instance unchanged.
      if (instance == null) {
         instance = this;
      }
      // initializeAll lists these same singletons in this same order in each of its three passes.
      registerStyle(PanelStyle.INSTANCE);
      registerStyle(ButtonStyle.INSTANCE);
      registerStyle(ListStyle.INSTANCE);
      registerStyle(MenuStyle.INSTANCE);
      registerStyle(FloatDialogStyles.INSTANCE);
      registerStyle(TextFieldStyle.INSTANCE);
      registerStyle(SliderStyle.INSTANCE);
      registerStyle(CheckBoxStyle.INSTANCE);
      registerStyle(ComboBoxStyle.INSTANCE);
      registerStyle(ScrollBarStyle.INSTANCE);
      registerStyle(TooltipStyle.INSTANCE);
      registerStyle(HeaderStyle.INSTANCE);
      registerStyle(TabStyle.INSTANCE);
      registerStyle(ContainerStyle.INSTANCE);
      registerStyle(ToolBarStyle.INSTANCE);
      registerStyle(StatusBarStyle.INSTANCE);
      registerStyle(LabelStyle.INSTANCE);
      registerStyle(TableStyle.INSTANCE);
      registerStyle(TreeStyle.INSTANCE);
      registerStyle(ScrollPaneStyle.INSTANCE);
      registerStyle(DialogStyle.INSTANCE);
      registerStyle(NodeStyle.INSTANCE);
      registerStyle(GridStyle.INSTANCE);
      registerStyle(FloatToolBarStyle.INSTANCE);
      registerStyle(TimeSelectionStyle.INSTANCE);
      registerStyle(ProgressBarStyle.INSTANCE);
      registerStyle(ScopeStyle.INSTANCE);
      registerStyle(WaveformStyle.INSTANCE);
      registerStyle(ColorPickerStyle.INSTANCE);
      registerStyle(FloatWidgetTheme.INSTANCE);
      registerStyle(KnobControlStyle.INSTANCE);
      registerStyle(BadgeStyle.INSTANCE);
      registerStyle(IconStyle.INSTANCE);
      registerStyle(CursorStyle.INSTANCE);
      registerStyle(ValueEventTimelineStyles.INSTANCE);
      registerStyle(TimelineStyle.INSTANCE);
   }

   private void initializeAll() {
      configure(getHost().getFeature("widget_theme"));
      // Every style is refreshed before any applyValues call, and all values are applied before
      // any setUp. A style's setUp therefore runs after every style has been refreshed and
      // applied.
      PanelStyle.INSTANCE.refreshStyles();
      ButtonStyle.INSTANCE.refreshStyles();
      ListStyle.INSTANCE.refreshStyles();
      MenuStyle.INSTANCE.refreshStyles();
      FloatDialogStyles.INSTANCE.refreshStyles();
      TextFieldStyle.INSTANCE.refreshStyles();
      SliderStyle.INSTANCE.refreshStyles();
      CheckBoxStyle.INSTANCE.refreshStyles();
      ComboBoxStyle.INSTANCE.refreshStyles();
      ScrollBarStyle.INSTANCE.refreshStyles();
      TooltipStyle.INSTANCE.refreshStyles();
      HeaderStyle.INSTANCE.refreshStyles();
      TabStyle.INSTANCE.refreshStyles();
      ContainerStyle.INSTANCE.refreshStyles();
      ToolBarStyle.INSTANCE.refreshStyles();
      StatusBarStyle.INSTANCE.refreshStyles();
      LabelStyle.INSTANCE.refreshStyles();
      TableStyle.INSTANCE.refreshStyles();
      TreeStyle.INSTANCE.refreshStyles();
      ScrollPaneStyle.INSTANCE.refreshStyles();
      DialogStyle.INSTANCE.refreshStyles();
      NodeStyle.INSTANCE.refreshStyles();
      GridStyle.INSTANCE.refreshStyles();
      FloatToolBarStyle.INSTANCE.refreshStyles();
      TimeSelectionStyle.INSTANCE.refreshStyles();
      ProgressBarStyle.INSTANCE.refreshStyles();
      ScopeStyle.INSTANCE.refreshStyles();
      WaveformStyle.INSTANCE.refreshStyles();
      ColorPickerStyle.INSTANCE.refreshStyles();
      FloatWidgetTheme.INSTANCE.refreshStyles();
      KnobControlStyle.INSTANCE.refreshStyles();
      BadgeStyle.INSTANCE.refreshStyles();
      IconStyle.INSTANCE.refreshStyles();
      CursorStyle.INSTANCE.refreshStyles();
      ValueEventTimelineStyles.INSTANCE.refreshStyles();
      TimelineStyle.INSTANCE.refreshStyles();
      PanelStyle.INSTANCE.applyValues();
      ButtonStyle.INSTANCE.applyValues();
      ListStyle.INSTANCE.applyValues();
      MenuStyle.INSTANCE.applyValues();
      FloatDialogStyles.INSTANCE.applyValues();
      TextFieldStyle.INSTANCE.applyValues();
      SliderStyle.INSTANCE.applyValues();
      CheckBoxStyle.INSTANCE.applyValues();
      ComboBoxStyle.INSTANCE.applyValues();
      ScrollBarStyle.INSTANCE.applyValues();
      TooltipStyle.INSTANCE.applyValues();
      HeaderStyle.INSTANCE.applyValues();
      TabStyle.INSTANCE.applyValues();
      ContainerStyle.INSTANCE.applyValues();
      ToolBarStyle.INSTANCE.applyValues();
      StatusBarStyle.INSTANCE.applyValues();
      LabelStyle.INSTANCE.applyValues();
      TableStyle.INSTANCE.applyValues();
      TreeStyle.INSTANCE.applyValues();
      ScrollPaneStyle.INSTANCE.applyValues();
      DialogStyle.INSTANCE.applyValues();
      NodeStyle.INSTANCE.applyValues();
      GridStyle.INSTANCE.applyValues();
      FloatToolBarStyle.INSTANCE.applyValues();
      TimeSelectionStyle.INSTANCE.applyValues();
      ProgressBarStyle.INSTANCE.applyValues();
      ScopeStyle.INSTANCE.applyValues();
      WaveformStyle.INSTANCE.applyValues();
      ColorPickerStyle.INSTANCE.applyValues();
      FloatWidgetTheme.INSTANCE.applyValues();
      KnobControlStyle.INSTANCE.applyValues();
      BadgeStyle.INSTANCE.applyValues();
      IconStyle.INSTANCE.applyValues();
      CursorStyle.INSTANCE.applyValues();
      ValueEventTimelineStyles.INSTANCE.applyValues();
      TimelineStyle.INSTANCE.applyValues();
      PanelStyle.INSTANCE.setUp();
      ButtonStyle.INSTANCE.setUp();
      ListStyle.INSTANCE.setUp();
      MenuStyle.INSTANCE.setUp();
      FloatDialogStyles.INSTANCE.setUp();
      TextFieldStyle.INSTANCE.setUp();
      SliderStyle.INSTANCE.setUp();
      CheckBoxStyle.INSTANCE.setUp();
      ComboBoxStyle.INSTANCE.setUp();
      ScrollBarStyle.INSTANCE.setUp();
      TooltipStyle.INSTANCE.setUp();
      HeaderStyle.INSTANCE.setUp();
      TabStyle.INSTANCE.setUp();
      ContainerStyle.INSTANCE.setUp();
      ToolBarStyle.INSTANCE.setUp();
      StatusBarStyle.INSTANCE.setUp();
      LabelStyle.INSTANCE.setUp();
      TableStyle.INSTANCE.setUp();
      TreeStyle.INSTANCE.setUp();
      ScrollPaneStyle.INSTANCE.setUp();
      DialogStyle.INSTANCE.setUp();
      NodeStyle.INSTANCE.setUp();
      GridStyle.INSTANCE.setUp();
      FloatToolBarStyle.INSTANCE.setUp();
      TimeSelectionStyle.INSTANCE.setUp();
      ProgressBarStyle.INSTANCE.setUp();
      ScopeStyle.INSTANCE.setUp();
      WaveformStyle.INSTANCE.setUp();
      ColorPickerStyle.INSTANCE.setUp();
      FloatWidgetTheme.INSTANCE.setUp();
      KnobControlStyle.INSTANCE.setUp();
      BadgeStyle.INSTANCE.setUp();
      IconStyle.INSTANCE.setUp();
      CursorStyle.INSTANCE.setUp();
      ValueEventTimelineStyles.INSTANCE.setUp();
      TimelineStyle.INSTANCE.setUp();
   }

   /**
    * Declared before codeGenOptions because static fields initialise in textual order. Swapped,
    * codeGenOptions would read a null themeDefinition during class initialisation.
    */
   private static final ThemeDefinition themeDefinition = new FloatWidgetThemeHolder("float_widget_theme");
   private static final CodeGenOptions codeGenOptions = FloatWidgetTheme2.themeDefinition.getCodeGenOptions();
   /**
    * Set by the first constructor call.
    */
   private static FloatWidgetTheme2 instance = null;

}
