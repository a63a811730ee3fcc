/*
 * Paint source built from colour stops and a matrix; dispose simply calls release.
 */
package com.drarovan.graphics;

import unnamed.ObjectValue;
import unnamed.Matrix;

public interface Gradient extends PaintSource
{
   void addColorStop(double stopIndex, ObjectValue stopColor);

   void setMatrix(Matrix matrix);

   default void dispose()
   {
      release();
   }
}
