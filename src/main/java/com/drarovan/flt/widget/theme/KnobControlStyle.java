package com.drarovan.flt.widget.theme;

/** The style type of the theme's knob control styles. */
public class KnobControlStyle extends WidgetStyleType {
   public static final KnobControlStyle INSTANCE = new KnobControlStyle();

   private KnobControlStyle() {
      super("knob_control_style");
   }
}
