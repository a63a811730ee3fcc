package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

/** The state of the float widget theme's package manager style: the element the theme holds for it. */
public class PackageManagerStyle extends DeviceContext {
   public PackageManagerStyle() {
   }
}
