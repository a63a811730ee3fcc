package com.drarovan.flt.widget.theme;

/** The style type of the theme's dialog styles. */
public class DialogStyle extends WidgetStyleType {
   public static final DialogStyle INSTANCE = new DialogStyle();

   private DialogStyle() {
      super("dialog_style");
   }
}
