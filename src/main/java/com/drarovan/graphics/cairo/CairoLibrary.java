package com.drarovan.graphics.cairo;

import unnamed.PlatformDetector;

/**
 * Loads the program's binding to Cairo, the host's 2D renderer (libcairo). The binding library is built with the host
 * (macOS) application and is not part of this tree; every native method of this package lives in it.
 */
final class CairoLibrary
{
   private CairoLibrary()
   {
   }

   static synchronized void load()
   {
      if (!loaded)
      {
         PlatformDetector.loadLibrary("cairo-graphics");
         loaded = true;
      }
   }

   private static boolean loaded;
}
