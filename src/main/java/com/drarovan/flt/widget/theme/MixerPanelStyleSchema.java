package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's mixer panel style, which the theme holds in its setting "mixer_panel_style". */
public class MixerPanelStyleSchema extends WidgetStyleType {
   public static final MixerPanelStyleSchema INSTANCE = new MixerPanelStyleSchema();

   private MixerPanelStyleSchema() {
      super("mixer_panel_style");
   }
}
