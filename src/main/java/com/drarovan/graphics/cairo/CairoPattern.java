/*
 * Wraps one native Cairo pattern handle and forwards each gradient, mesh and pattern call to a
 * static native method with that handle. Colors go over as separate red, green, blue and alpha
 * doubles, and matrices as their six affine components. Mesh calls follow Cairo's mesh API: the
 * path and corner colors set between beginPatch and endPatch make up one patch. release frees the
 * native pattern at most once and zeroes the handle, and destroy goes through release.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.graphics.Gradient;
import com.drarovan.graphics.GraphicsPattern;
import com.drarovan.graphics.MeshGradient;

import unnamed.Matrix;
import unnamed.ObjectValue;

/** A Cairo pattern (cairo_pattern_t of the host library, see {@link CairoLibrary}): a gradient, mesh or group. */
class CairoPattern implements Gradient, MeshGradient, GraphicsPattern
{
   CairoPattern(final long nativeHandle)
   {
      this.nativeHandle = nativeHandle;
   }

   long getNativeHandle()
   {
      return nativeHandle;
   }

   @Override
   public void addColorStop(final double offset, final ObjectValue color)
   {
      addColorStop(nativeHandle, offset, color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
   }

   @Override
   public void setMatrix(final Matrix matrix)
   {
      // The six components go in cairo_matrix_t field order: xx, yx, xy, yy, x0, y0.
      setMatrix(nativeHandle, matrix.xx, matrix.yx, matrix.xy, matrix.yy, matrix.x0, matrix.y0);
   }

   @Override
   public void beginPatch()
   {
      // Cairo applies the moveTo, lineTo, curveTo and setCornerColor calls that follow to this
      // patch until endPatch.
      meshBeginPatch(nativeHandle);
   }

   @Override
   public void endPatch()
   {
      meshEndPatch(nativeHandle);
   }

   @Override
   public void moveTo(final double x, final double y)
   {
      meshMoveTo(nativeHandle, x, y);
   }

   @Override
   public void lineTo(final double x, final double y)
   {
      meshLineTo(nativeHandle, x, y);
   }

   @Override
   public void curveTo(final double c1x, final double c1y, final double c2x, final double c2y, final double x, final double y)
   {
      meshCurveTo(nativeHandle, c1x, c1y, c2x, c2y, x, y);
   }

   @Override
   public void setCornerColor(final int corner, final ObjectValue color)
   {
      // Cairo numbers a mesh patch's corners 0 to 3.
      meshSetCornerColor(nativeHandle, corner, color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
   }

   /**
    * Synchronized together with the zero check, so two threads releasing at once free the native
    * pattern only once.
    */
   @Override
   public synchronized void release()
   {
      if (nativeHandle != 0)
      {
         destroy(nativeHandle);
         nativeHandle = 0;
      }
   }

   @Override
   public void destroy()
   {
      // Unlike the native destroy(long), this has no argument and reaches the native free only
      // through release.
      release();
   }

   private static native void addColorStop(long pattern, double offset, double r, double g, double b, double a);

   private static native void setMatrix(long pattern, double xx, double yx, double xy, double yy, double x0, double y0);

   private static native void meshBeginPatch(long pattern);

   private static native void meshEndPatch(long pattern);

   private static native void meshMoveTo(long pattern, double x, double y);

   private static native void meshLineTo(long pattern, double x, double y);

   private static native void meshCurveTo(long pattern, double c1x, double c1y, double c2x, double c2y, double x, double y);

   private static native void meshSetCornerColor(long pattern, int corner, double r, double g, double b, double a);

   private static native void destroy(long pattern);

   /**
    * Zero marks a released pattern; the field is not final because release clears it.
    */
   private long nativeHandle;
}
