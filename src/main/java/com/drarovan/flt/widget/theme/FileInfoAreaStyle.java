package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

/** The state of the float widget theme's file info area style: the element the theme holds for it. */
public class FileInfoAreaStyle extends DeviceContext {
   public FileInfoAreaStyle() {
   }
}
