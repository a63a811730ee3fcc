package com.drarovan.flt.widget.theme;

/** The style type of the theme's scroll pane styles. */
public class ScrollPaneStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final ScrollPaneStyle INSTANCE = new ScrollPaneStyle();

   private ScrollPaneStyle() {
      super("scroll_pane_style");
   }
}
