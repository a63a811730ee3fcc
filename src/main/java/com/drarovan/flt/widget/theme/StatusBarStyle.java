package com.drarovan.flt.widget.theme;

/** The style type of the theme's status bar styles. */
public class StatusBarStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final StatusBarStyle INSTANCE = new StatusBarStyle();

   private StatusBarStyle() {
      super("status_bar_style");
   }
}
