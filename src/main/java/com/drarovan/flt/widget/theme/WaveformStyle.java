package com.drarovan.flt.widget.theme;

/** The style type of the theme's waveform styles. */
public class WaveformStyle extends WidgetStyleType {
   public static final WaveformStyle INSTANCE = new WaveformStyle();

   private WaveformStyle() {
      super("waveform_style");
   }
}
