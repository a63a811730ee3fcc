/*
 * A ThemeDefinition subclass whose constructor only passes its name on.
 */
package com.drarovan.flt.widget.theme;

import unnamed.ThemeDefinition;

class FloatWidgetThemeHolder extends ThemeDefinition {
   FloatWidgetThemeHolder(final String name) {
      super(name);
   }
}
