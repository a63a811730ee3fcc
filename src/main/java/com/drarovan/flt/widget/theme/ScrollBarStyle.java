package com.drarovan.flt.widget.theme;

/** The style type of the theme's scroll bar styles. */
public class ScrollBarStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final ScrollBarStyle INSTANCE = new ScrollBarStyle();

   private ScrollBarStyle() {
      super("scroll_bar_style");
   }
}
