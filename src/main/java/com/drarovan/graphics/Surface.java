package com.drarovan.graphics;

/** Something with pixels that graphics can be drawn onto. */
public interface Surface
{
   int getWidth();

   int getHeight();

   GraphicsOutput createGraphicsOutput();
}
