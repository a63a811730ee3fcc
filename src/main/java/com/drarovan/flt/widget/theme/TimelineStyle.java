package com.drarovan.flt.widget.theme;

/** The style type of the theme's timeline styles. */
public class TimelineStyle extends WidgetStyleType {
   public static final TimelineStyle INSTANCE = new TimelineStyle();

   private TimelineStyle() {
      super("timeline_style");
   }
}
