package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

/** The state of the float widget theme's float device editor style: the element the theme holds for it. */
public class FloatDeviceEditorStyle extends DeviceContext {
   public FloatDeviceEditorStyle() {
   }
}
