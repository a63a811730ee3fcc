package unnamed;

/** A 2D affine matrix (xx, yx, xy, yy, x0, y0) as the renderer takes it for patterns. */
public final class Matrix
{
   public Matrix(final double xx, final double yx, final double xy, final double yy, final double x0, final double y0)
   {
      this.xx = xx;
      this.yx = yx;
      this.xy = xy;
      this.yy = yy;
      this.x0 = x0;
      this.y0 = y0;
   }

   public double[] toArray()
   {
      return new double[] {xx, yx, xy, yy, x0, y0};
   }

   public final double xx, yx, xy, yy, x0, y0;
}
