package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.Style;

/**
 * The look of an editor's canvas at one of three levels (primary, secondary, tertiary): the theme's style
 * "Primary Canvas", "Secondary Canvas" or "Tertiary Canvas".
 */
public class CanvasStyle extends DeviceContext {
   private final Style style;

   protected CanvasStyle(final Style style) {
      this.style = style;
   }

   public static CanvasStyle createPrimary(final ThemeContext context) {
      return new CanvasStyle(context.getStyleRegistry().getStyle("Primary Canvas"));
   }

   public static CanvasStyle createSecondary(final ThemeContext context) {
      return new CanvasStyle(context.getStyleRegistry().getStyle("Secondary Canvas"));
   }

   public static CanvasStyle createTertiary(final ThemeContext context) {
      return new CanvasStyle(context.getStyleRegistry().getStyle("Tertiary Canvas"));
   }

   /** The style the canvas is painted with. */
   public Style getStyle() {
      return style;
   }
}
