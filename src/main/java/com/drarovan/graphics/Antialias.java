/*
 * The antialiasing modes that setAntialias passes on to a graphics output.
 */
package com.drarovan.graphics;

public enum Antialias
{
   DEFAULT,
   NONE,
   GRAY,
   SUBPIXEL
}
