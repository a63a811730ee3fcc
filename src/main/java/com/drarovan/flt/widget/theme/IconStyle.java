package com.drarovan.flt.widget.theme;

/** The style type of the theme's icon styles. */
public class IconStyle extends WidgetStyleType {
   public static final IconStyle INSTANCE = new IconStyle();

   private IconStyle() {
      super("icon_style");
   }
}
