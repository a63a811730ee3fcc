package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

/** The state of the float widget theme's arranger cue marker timeline style: the element the theme holds for it. */
public class ArrangerCueMarkerTimelineStyle extends DeviceContext {
   public ArrangerCueMarkerTimelineStyle() {
   }
}
