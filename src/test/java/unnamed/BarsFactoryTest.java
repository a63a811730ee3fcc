/*
 * Builds a bars view from a spec bound to a level parameter, paints it into a transparent 40 by
 * 100 image, and checks which pixels got paint. At 0.5 the lower half is filled. needsPaint is
 * false right after painting and true again once the parameter changes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.awt_windowing_system.Graphics2DContext;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** A device's bars component is built from its spec and paints the parameter it is bound to, as it changes. */
class BarsFactoryTest {

  private static BufferedImage paint(final BarsView view) {
    final BufferedImage image = new BufferedImage(40, 100, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = image.createGraphics();
    view.render(new Graphics2DContext(g, 40, 100));
    g.dispose();
    return image;
  }

  private static boolean drawn(final BufferedImage image, final int x, final int y) {
    // The top byte is alpha; >>> shifts in zeros, so any pixel that is not fully transparent gives
    // a non-zero value.
    return (image.getRGB(x, y) >>> 24) != 0;
  }

  @Test
  void paintsTheBoundParameterAndFollowsIt() {
    final DeviceParameter level = new DeviceParameter("level", "Level", 0.0, 1.0, 0.5);
    final BarsSpec spec = new BarsSpec();
    spec.set("value", level);
    final BarsView view = (BarsView) new BarsFactory().create(spec, new BuildContext());
    view.setBounds(40, 100);

    BufferedImage image = paint(view);
    assertTrue(drawn(image, 20, 75));
    assertFalse(drawn(image, 20, 25));
    assertFalse(view.needsPaint());

    level.setValue(0.9);
    assertTrue(view.needsPaint());
    image = paint(view);
    assertTrue(drawn(image, 20, 25));
    // At 0.9 the bar rises past y = 25 but does not reach y = 5.
    assertFalse(drawn(image, 20, 5));
  }
}
