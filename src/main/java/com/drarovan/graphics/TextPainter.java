package com.drarovan.graphics;

/** Lays out and measures text in one font and size. */
public interface TextPainter
{
   FontFace getFontFace();

   double getFontSize();

   TextExtents measure(String text);
}
