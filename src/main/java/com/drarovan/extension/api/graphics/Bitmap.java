package com.drarovan.extension.api.graphics;

/** A bitmap an extension draws into, e.g. to send it to a controller's display. */
public interface Bitmap extends Image
{
   BitmapFormat getFormat();

   int getSizeInBytes();
}
