package com.drarovan.windowing_system;

/** Settings a display is opened with. */
public class DisplaySettings
{
   public DisplaySettings(final double frameRate)
   {
      this.frameRate = frameRate;
   }

   /** Frames per second at which windows are repainted when the platform has no display link. */
   public double getFrameRate()
   {
      return frameRate;
   }

   private final double frameRate;
}
