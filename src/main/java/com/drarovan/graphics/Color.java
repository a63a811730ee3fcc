package com.drarovan.graphics;

import unnamed.ObjectValue;

/** A color of the graphics: red, green, blue and alpha from 0 to 1, as the theme's color values hold them. */
public class Color extends ObjectValue
{
   public Color(final float red, final float green, final float blue, final float alpha)
   {
      super(red, green, blue, alpha);
   }
}
