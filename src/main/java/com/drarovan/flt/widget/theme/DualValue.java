package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.ModelElement;

import unnamed.ToggleButtonStyle;

/** Two toggle button styles, a primary and a secondary one, held together (as the states of a two-way button). */
public class DualValue extends DualValueHolder implements ModelElement {
   public static DualValue create(final ToggleButtonStyle primary, final ToggleButtonStyle secondary) {
      final DualValue value = new DualValue();
      value.initValues(primary, secondary);
      return value;
   }

   protected DualValue() {
   }
}
