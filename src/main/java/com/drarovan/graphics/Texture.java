package com.drarovan.graphics;

/** Pixels held by the graphics hardware. */
public interface Texture
{
   int getWidth();

   int getHeight();

   void destroy();
}
