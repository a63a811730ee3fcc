package com.drarovan.windowing_system;

import com.drarovan.graphics.Surface;
import com.drarovan.graphics.Transform;

/** A window surface held by the graphics hardware, drawn onto other surfaces by the GPU. */
public interface WindowTexture extends WindowSurface
{
   void drawAt(Surface surface, double x, double y);

   void draw(Surface surface, double x, double y, Transform transform);
}
