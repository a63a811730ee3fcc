package com.drarovan.flt.widget.theme;

/** The style type of the theme's grid styles. */
public class GridStyle extends WidgetStyleType {
   public static final GridStyle INSTANCE = new GridStyle();

   private GridStyle() {
      super("grid_style");
   }
}
