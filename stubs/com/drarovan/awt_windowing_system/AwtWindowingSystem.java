package com.drarovan.awt_windowing_system;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DisplayContext;
import com.drarovan.windowing_system.DisplaySettings;
import com.drarovan.windowing_system.WindowingSystem;

/**
 * Stand-in for the Cocoa windowing system, the macOS host's: windows over java.awt (shown under X11 or Xvfb),
 * painted through {@link Graphics2DContext}. {@link WindowingSystem#forPlatform()} takes it where there is a screen
 * and no Cocoa.
 */
public class AwtWindowingSystem extends WindowingSystem
{
   @Override
   public Display createDisplay(final String name, final String screen, final String role, final DisplaySettings layout,
         final DisplayContext tree)
   {
      return new AwtDisplay(this, tree, layout != null ? layout.getFrameRate() : 60.0);
   }
}
