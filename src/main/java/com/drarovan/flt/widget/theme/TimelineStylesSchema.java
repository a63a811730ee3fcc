package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's timeline styles, which the theme holds in its setting "timeline_styles". */
public class TimelineStylesSchema extends WidgetStyleType {
   public static final TimelineStylesSchema INSTANCE = new TimelineStylesSchema();

   private TimelineStylesSchema() {
      super("timeline_styles");
   }
}
