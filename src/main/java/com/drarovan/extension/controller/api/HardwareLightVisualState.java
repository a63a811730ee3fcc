/*
 * Describes a light's look. The private constructor means instances come only from the two
 * factories, one steady and one blinking, and the final fields keep each instance unchanged.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.api.Color;

/** How a hardware light looks: its color and whether it blinks. */
public final class HardwareLightVisualState
{
   public static HardwareLightVisualState createForColor(final Color color)
   {
      return new HardwareLightVisualState(color, false);
   }

   public static HardwareLightVisualState createBlinking(final Color color)
   {
      return new HardwareLightVisualState(color, true);
   }

   /**
    * No check is made on the color, so a null passed to a factory is stored as given.
    */
   private HardwareLightVisualState(final Color color, final boolean blinking)
   {
      mColor = color;
      mBlinking = blinking;
   }

   public Color getColor()
   {
      return mColor;
   }

   public boolean isBlinking()
   {
      return mBlinking;
   }

   private final Color mColor;
   private final boolean mBlinking;
}
