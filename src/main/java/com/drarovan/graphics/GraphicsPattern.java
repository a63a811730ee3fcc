package com.drarovan.graphics;

public interface GraphicsPattern
{
   /**
    * Destroys this pattern.
    */
   void destroy();
}
