package com.drarovan.graphics;

/**
 * Source of a graphics context to paint to.
 */
public interface GraphicsSource extends Disposable
{
   /**
    * Returns the {@link GraphicsContext} to paint to.
    */
   GraphicsContext openGraphics();
}
