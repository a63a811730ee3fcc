package com.drarovan.windowing_system;

import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.Region;

/** A surface whose pixels can be drawn onto a window's output, whole or by region. */
public interface WindowSurface extends BitmapSurface
{
   void draw(GraphicsOutput target, double destX, double destY);

   void drawRegion(GraphicsOutput target, double destX, double destY, Region region);

   /** Locks the pixels while the program writes them; surfaces the GPU does not share need none. */
   default void lock()
   {
   }

   default void unlock()
   {
   }
}
