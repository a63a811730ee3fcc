package com.drarovan.extension.api.graphics;

/** An image an extension loaded. */
public interface Image
{
   double getWidth();

   double getHeight();
}
