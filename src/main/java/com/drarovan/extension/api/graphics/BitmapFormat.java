package com.drarovan.extension.api.graphics;

/** Pixel layout of a bitmap an extension creates. */
public enum BitmapFormat
{
   ARGB32,
   RGB24_32
}
