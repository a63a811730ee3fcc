package com.drarovan.flt.widget.theme;

/** The style type of the theme's button styles. */
public class ButtonStyle extends WidgetStyleType {
   public static final ButtonStyle INSTANCE = new ButtonStyle();

   private ButtonStyle() {
      super("button_style");
   }
}
