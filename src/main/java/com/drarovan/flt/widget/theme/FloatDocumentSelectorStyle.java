package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

/** The state of the float widget theme's float document selector style: the element the theme holds for it. */
public class FloatDocumentSelectorStyle extends DeviceContext {
   public FloatDocumentSelectorStyle() {
   }
}
