package com.drarovan.windowing_system;

import com.drarovan.graphics.Surface;

/** Pixels of a display that the program draws into and frees when done. */
public interface BitmapSurface extends Surface
{
   void destroy();
}
