package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

/** The state of the float widget theme's used plugins style: the element the theme holds for it. */
public class UsedPluginsStyle extends DeviceContext {
   public UsedPluginsStyle() {
   }
}
