/*
 * Builds an ExpressionCurve through FunctionFactory from a FunctionSpec that holds an observable
 * expression text, a parameter "a" and width and height parameters. It then paints the curve into
 * a 100 × 100 image and checks pixels. Setting the Text fires a change to its listeners, after
 * which the curve holds the new expression and reports that it needs a repaint.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.awt_windowing_system.Graphics2DContext;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** A device's function component plots the spec's expression of x with its parameters, sized by the spec. */
class FunctionFactoryTest {

  /** A text value that tells its listeners when it is set. */
  private static final class Text implements ObservableValue {
    /**
     * Registration and firing are delegated to ObservableValueBase.
     */
    private final ObservableValueBase listeners = new ObservableValueBase();
    private Object value;

    Text(final String value) {
      this.value = value;
    }

    /**
     * The old value is captured before it is overwritten, so listeners receive both the new and
     * the old value.
     */
    void set(final String text) {
      final Object old = value;
      value = text;
      listeners.fireValueChanged(this, text, old);
    }

    @Override
    public Object getValue() {
      return value;
    }

    @Override
    public void addListener(final Listener listener) {
      listeners.addListener(listener);
    }

    @Override
    public void removeListener(final Listener listener) {
      listeners.removeListener(listener);
    }
  }

  private static BufferedImage paint(final ExpressionCurve curve) {
    final BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = image.createGraphics();
    curve.paint(new Graphics2DContext(g, 100, 100));
    g.dispose();
    return image;
  }

  private static boolean drawn(final BufferedImage image, final int x, final int y) {
    return (image.getRGB(x, y) >>> 24) != 0;
  }

  @Test
  void plotsTheExpressionAndFollowsIt() {
    final Text function = new Text("a");
    final FunctionSpec spec = new FunctionSpec();
    spec.set("function", function);
    // Parameter a ranges over 0 .. 1 with the value 0.25.
    spec.set("a", new DeviceParameter("a", "A", 0.0, 1.0, 0.25));
    spec.set("width", new DeviceParameter("w", "W", 0.0, 1000.0, 100.0));
    spec.set("height", new DeviceParameter("h", "H", 0.0, 1000.0, 100.0));
    final ExpressionCurve curve = (ExpressionCurve) new FunctionFactory().create(spec, new BuildContext());

    assertEquals("a", curve.getExpression());
    assertEquals(0.25, curve.valueA());
    assertEquals(100, curve.getWidth());
    BufferedImage image = paint(curve);
    // The constant 0.25 is plotted at row 75, which is 100 − 25 with y growing upward, so row 25
    // (the height of 0.75) stays blank.
    assertTrue(drawn(image, 50, 75));
    assertFalse(drawn(image, 50, 25));

    function.set("x");
    assertEquals("x", curve.getExpression());
    // The text change alone marks the curve for repainting.
    assertTrue(curve.needsRepaint());
    image = paint(curve);
    // For "x", column 20 lands on row 80 and column 80 on row 20, a rising diagonal. The old
    // constant line at (50, 75) is gone, because x at column 50 lies at row 50.
    assertTrue(drawn(image, 20, 80));
    assertTrue(drawn(image, 80, 20));
    assertFalse(drawn(image, 50, 75));
  }
}
