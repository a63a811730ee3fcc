package com.drarovan.flt.widget.theme;

/** The style type of the float widget theme's arranger cue marker timeline style, which the theme holds in its setting "arranger_cue_marker_timeline_style". */
public class ArrangerCueMarkerTimelineStyleSchema extends WidgetStyleType {
   public static final ArrangerCueMarkerTimelineStyleSchema INSTANCE = new ArrangerCueMarkerTimelineStyleSchema();

   private ArrangerCueMarkerTimelineStyleSchema() {
      super("arranger_cue_marker_timeline_style");
   }
}
