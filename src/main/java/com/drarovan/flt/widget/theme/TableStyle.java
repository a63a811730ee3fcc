package com.drarovan.flt.widget.theme;

/** The style type of the theme's table styles. */
public class TableStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final TableStyle INSTANCE = new TableStyle();

   private TableStyle() {
      super("table_style");
   }
}
