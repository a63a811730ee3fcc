/*
 * Paints a two-frame wavetable, a sine and a square of 64 samples each, into a 200×100 image at
 * the position that PositionData gives, then looks for blue pixels at worked points. A second test
 * checks how quantize snaps a position to the frames.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.awt_windowing_system.Graphics2DContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** The wavetable view paints the frame of a loaded wavetable at the position it is given. */
class WavetableViewTest {

  private static boolean isBlue(final int rgb) {
    final Color c = new Color(rgb);
    // Blue here means a blue channel above 150 with red below 150, which the black centre line
    // fails.
    return c.getBlue() > 150 && c.getRed() < 150;
  }

  /** Whether a pixel of the table's colour lies within 2 pixels of x, y. */
  private static boolean drawnNear(final BufferedImage image, final int x, final int y) {
    for (int dx = -2; dx <= 2; dx++) {
      for (int dy = -2; dy <= 2; dy++) {
        if (isBlue(image.getRGB(x + dx, y + dy))) {
          return true;
        }
      }
    }
    return false;
  }

  private static BufferedImage paint(final float position) {
    final int samples = 64;
    final float[][] frames = new float[2][samples];
    for (int i = 0; i < samples; i++) {
      frames[0][i] = (float) Math.sin(2 * Math.PI * i / samples);
      // The second frame is +1 for the first 32 samples and −1 for the rest.
      frames[1][i] = i < samples / 2 ? 1f : -1f;
    }
    final WavetableView view = WavetableView.create(new PositionData() {
      public int size() {
        return 1;
      }

      public float value(final int index, final int channel) {
        return position;
      }
    });
    view.setBounds(0, 0, 200, 100);
    view.setTable(new Wavetable(frames, samples));
    final BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = image.createGraphics();
    view.paint(new Graphics2DContext(g, 200, 100));
    g.dispose();
    return image;
  }

  @Test
  void paintsTheFrameAtThePosition() {
    // sample 16 of 64 is the sine's peak: x = 100 + (2 * 16 / 63 - 1) * 100, y = 50 - 1 * 25
    final BufferedImage sine = paint(0f);
    assertTrue(drawnNear(sine, 51, 25));
    // x = 150 maps back to sample (150 / 100) × 63 / 2 ≈ 47, where the sine is negative, so its
    // curve lies below y = 50.
    assertTrue(!drawnNear(sine, 150, 25), "the sine is below the centre in its second half");
    // the square frame is high over its whole first half
    final BufferedImage square = paint(1f);
    // Position 1 picks the square; its +1 half maps to y = 50 − 25 = 25 for x below 100, and its
    // −1 half to y = 75 in the next line.
    assertTrue(drawnNear(square, 20, 25) && drawnNear(square, 80, 25));
    assertTrue(drawnNear(square, 150, 75));
    assertEquals(Color.BLACK.getRGB(), square.getRGB(5, 50), "centre line");
  }

  @Test
  void quantizeSnapsToTheFrames() {
    // With 3 frames the snap points are 0, 0.5 and 1, so 0.6 goes to 0.5 and 0.99 to 1.0; with one
    // frame 0.3 stays as given.
    assertEquals(0.5, WavetableView.quantize(0.6, 3), 1e-9);
    assertEquals(1.0, WavetableView.quantize(0.99, 3), 1e-9);
    assertEquals(0.3, WavetableView.quantize(0.3, 1), 1e-9);
  }
}
