package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.InspectorStyleSettings;

/** The state of the float widget theme's inspector style: the element the theme holds for it. */
public class InspectorStyle extends DeviceContext implements InspectorStyleSettings {
   public InspectorStyle() {
   }
}
