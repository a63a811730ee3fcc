package com.drarovan.flt.widget.theme;

/** The style type of the theme's cursor styles. */
public class CursorStyle extends WidgetStyleType {
   public static final CursorStyle INSTANCE = new CursorStyle();

   private CursorStyle() {
      super("cursor_style");
   }
}
