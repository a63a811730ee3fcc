package com.drarovan.flt.widget.theme;

/** The style type of the theme's progress bar styles. */
public class ProgressBarStyle extends WidgetStyleType {
   /**
    * The only instance, since the constructor is private.
    */
   public static final ProgressBarStyle INSTANCE = new ProgressBarStyle();

   private ProgressBarStyle() {
      super("progress_bar_style");
   }
}
