package com.drarovan.graphics;

import unnamed.ObjectValue;

/** Writes pixels straight into a bitmap area, bypassing the path renderer. */
public interface DirectPainter
{
   void setOffset(long offsetX, long offsetY);

   int toPixelColor(ObjectValue color);

   void fillHatch(long x, long y, int width, int height, int primaryColor, int secondaryColor, long offset, int lineSpacing);
}
