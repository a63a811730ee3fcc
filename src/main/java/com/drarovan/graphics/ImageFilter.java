package com.drarovan.graphics;

/** Filter used when an image is scaled while drawn. */
public enum ImageFilter
{
   FAST,
   GOOD,
   BEST,
   NEAREST,
   BILINEAR
}
