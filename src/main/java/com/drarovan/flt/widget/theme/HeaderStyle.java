package com.drarovan.flt.widget.theme;

/** The style type of the theme's header styles. */
public class HeaderStyle extends WidgetStyleType {
   public static final HeaderStyle INSTANCE = new HeaderStyle();

   private HeaderStyle() {
      super("header_style");
   }
}
