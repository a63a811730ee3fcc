package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.awt_windowing_system.Graphics2DContext;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** The expression curve plots its expression of x with the parameters, and the preview values in the highlight. */
class ExpressionCurveTest {

  private static int alpha(final BufferedImage image, final int x, final int y) {
    // The top byte of ARGB is alpha; 0 means nothing was painted there.
    return image.getRGB(x, y) >>> 24;
  }

  /** Whether the column is drawn near y in a colour that is orange (the highlight) or not. */
  private static boolean drawnNear(final BufferedImage image, final int x, final int y, final boolean orange) {
    // Rows y - 1 to y + 1 are checked, so a line off by one pixel still counts.
    for (int dy = -1; dy <= 1; dy++) {
      final int rgb = image.getRGB(x, y + dy);
      final int red = (rgb >> 16) & 0xff;
      final int blue = rgb & 0xff;
      // Red above blue by more than 80 counts as the orange highlight.
      if ((rgb >>> 24) != 0 && (red - blue > 80) == orange) {
        return true;
      }
    }
    return false;
  }

  private static BufferedImage paint(final ExpressionCurve curve) {
    curve.setSize(100, 50);
    final BufferedImage image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = image.createGraphics();
    curve.paint(new Graphics2DContext(g, 100, 50));
    g.dispose();
    return image;
  }

  @Test
  void plotsTheExpressionAndItsPreview() {
    // With "a * x + b", index 0 is a and index 1 is b: the values give y = x and the previews y =
    // x + 0.5.
    final double[] values = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    final double[] previews = {1, 0.5, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    final boolean[] preview = {false};
    final ExpressionCurve curve = ExpressionCurve.create(new ExpressionCurveModel() {
      public String getExpression() {
        return "a * x + b";
      }

      public double getValue(int index) {
        return values[index];
      }

      public double getPreviewValue(int index) {
        return previews[index];
      }

      public boolean isPreviewActive() {
        return preview[0];
      }

      public double getMinValue() {
        return 0;
      }

      public double getMaxValue() {
        return 1;
      }

      public double getLineWidthFactor() {
        return 1;
      }
    });

    BufferedImage image = paint(curve);
    // y = x: at x = 0.2 (20 px) the line is 0.2 up from the bottom (y 40)
    assertTrue(drawnNear(image, 20, 40, false));
    // Without a preview nothing is at y 15; the line at x = 0.8 is at y 10, so (80, 40) stays
    // empty.
    assertFalse(alpha(image, 20, 15) != 0 || alpha(image, 80, 40) != 0);

    preview[0] = true;
    image = paint(curve);
    // the preview y = x + 0.5 is drawn in the highlight: at x = 0.2 it is at 0.7 (y 15)
    assertTrue(drawnNear(image, 20, 40, false));
    assertTrue(drawnNear(image, 20, 15, true));
  }
}
