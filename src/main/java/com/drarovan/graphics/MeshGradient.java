/*
 * Paint source built up in patches, with path moves, lines and curves plus a colour for each
 * corner selected by an int flag.
 */
package com.drarovan.graphics;

import unnamed.ObjectValue;

public interface MeshGradient extends PaintSource
{
   void beginPatch();

   void endPatch();

   void moveTo(double x, double y);

   void lineTo(double x, double y);

   void curveTo(double c1x, double c1y, double c2x, double c2y, double x, double y);

   void setCornerColor(int flag, ObjectValue color);
}
