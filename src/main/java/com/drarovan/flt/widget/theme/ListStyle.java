package com.drarovan.flt.widget.theme;

/** The style type of the theme's list styles. */
public class ListStyle extends WidgetStyleType {
   public static final ListStyle INSTANCE = new ListStyle();

   private ListStyle() {
      super("list_style");
   }
}
