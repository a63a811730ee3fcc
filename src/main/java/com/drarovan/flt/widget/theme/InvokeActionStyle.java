package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

/** The state of the float widget theme's invoke action style: the element the theme holds for it. */
public class InvokeActionStyle extends DeviceContext {
   public InvokeActionStyle() {
   }
}
