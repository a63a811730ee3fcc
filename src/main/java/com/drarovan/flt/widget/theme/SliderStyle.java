package com.drarovan.flt.widget.theme;

/** The style type of the theme's slider styles. */
public class SliderStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final SliderStyle INSTANCE = new SliderStyle();

   private SliderStyle() {
      super("slider_style");
   }
}
