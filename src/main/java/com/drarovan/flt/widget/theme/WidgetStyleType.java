package com.drarovan.flt.widget.theme;

import unnamed.Host;

/**
 * A style type of the float widget theme that keeps no default state of its own: its widgets take their looks from
 * the theme's styles by name. The theme module registers it and runs refreshStyles, applyValues and setUp on it.
 */
public abstract class WidgetStyleType extends Host {
   protected WidgetStyleType(final String name) {
      super(name, 0);
   }

   @Override
   public boolean usesDefaultState() {
      return false;
   }
}
