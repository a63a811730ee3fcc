package com.drarovan.windowing_system;

import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.geom.Size;

/** A window of the platform as the program holds it: position, size, visibility and mouse cursor. */
public interface WindowHandle
{
   Display getDisplay();

   Display getParentDisplay();

   int getX();

   int getY();

   int getWidth();

   int getHeight();

   boolean isVisible();

   void setVisible(boolean visible);

   /** Whether the platform's window exists yet (it is made on the platform's thread after the handle). */
   boolean hasNativeWindow();

   long getNativeHandle();

   float getScaleFactor();

   ScreenArea getScreenArea();

   /** The size rounded up to whole device pixels. */
   Size alignSize(Size size);

   /** The bounds rounded to whole device pixels of the window's screen. */
   Rectangle alignBounds(long x, long y, long width, long height);

   void moveMouseCursor(double x, double y);

   void setMouseCursor(MouseCursor cursor, int hotspotX, int hotspotY);

   void destroy();

   /** Frees what the handle holds for painting; the window itself is freed by {@link #destroy()}. */
   default void dispose()
   {
   }
}
