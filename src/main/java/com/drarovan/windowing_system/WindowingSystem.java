package com.drarovan.windowing_system;

import unnamed.PlatformDetector;

/**
 * The platform's windowing system: it opens displays, on which the program opens windows. The program takes the one
 * of the platform it runs on with {@link #forPlatform()}.
 */
public abstract class WindowingSystem
{
   /**
    * The windowing system of the platform: Cocoa on macOS (its native library is part of the macOS host). Elsewhere
    * the stand-in over java.awt where the build has it and there is a screen; none without a screen, where the
    * program runs without windows.
    */
   public static WindowingSystem forPlatform()
   {
      if (PlatformDetector.isMac())
         return com.drarovan.mac_windowing_system.CocoaWindowingSystem.getInstance();
      if (java.awt.GraphicsEnvironment.isHeadless())
         return null;
      try
      {
         return (WindowingSystem) Class.forName(STAND_IN).getConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
         return null;
      }
   }

   private static final String STAND_IN = "com.drarovan.awt_windowing_system.AwtWindowingSystem";

   /**
    * Opens a display.
    *
    * @param name    name of the display, for messages
    * @param screen  the screen to open on, or null for the main one
    * @param role    what the program uses the display for
    * @param layout  settings of the display
    * @param tree    the part of the program that handles the display's events
    */
   public abstract Display createDisplay(String name, String screen, String role, DisplaySettings layout,
         DisplayContext tree);
}
