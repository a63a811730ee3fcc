package com.drarovan.flt.widget.theme;

/** The style type of the theme's color picker styles. */
public class ColorPickerStyle extends WidgetStyleType {
   public static final ColorPickerStyle INSTANCE = new ColorPickerStyle();

   private ColorPickerStyle() {
      super("color_picker_style");
   }
}
