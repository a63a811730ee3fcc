package com.drarovan.flt.widget.theme;

/** The style type of the theme's tab styles. */
public class TabStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final TabStyle INSTANCE = new TabStyle();

   private TabStyle() {
      super("tab_style");
   }
}
