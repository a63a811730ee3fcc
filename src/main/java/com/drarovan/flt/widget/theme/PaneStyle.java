package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.Style;

/**
 * The look of an editor's pane at one of three levels (primary, secondary, tertiary): the theme's style
 * "Primary Pane", "Secondary Pane" or "Tertiary Pane".
 */
public class PaneStyle extends DeviceContext {
   private final Style style;

   protected PaneStyle(final Style style) {
      this.style = style;
   }

   public static PaneStyle createPrimary(final ThemeContext context) {
      return new PaneStyle(context.getStyleRegistry().getStyle("Primary Pane"));
   }

   public static PaneStyle createSecondary(final ThemeContext context) {
      return new PaneStyle(context.getStyleRegistry().getStyle("Secondary Pane"));
   }

   public static PaneStyle createTertiary(final ThemeContext context) {
      return new PaneStyle(context.getStyleRegistry().getStyle("Tertiary Pane"));
   }

   /** The style the pane is painted with. */
   public Style getStyle() {
      return style;
   }
}
