/*
 * Feeds one sine cycle of 2000 frames at amplitude 0.9 to a WaveformRenderer behind a 100×50
 * WaveformView, paints it into an ARGB image and checks which pixels received any alpha. A second
 * test checks the linear-to-decibel conversion of ValueConverter2.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.awt_windowing_system.Graphics2DContext;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** The waveform view paints one bar per pixel over the lowest to the highest value its renderer gives for it. */
class WaveformViewTest {

  private static boolean drawn(final BufferedImage image, final int x, final int y) {
    // A pixel counts as drawn when its alpha byte, bits 24 to 31, is not zero; the new image
    // starts fully transparent.
    return (image.getRGB(x, y) >>> 24) != 0;
  }

  @Test
  void paintsTheRenderedWaveform() {
    final int frames = 2000;
    final float[] audio = new float[frames];
    for (int i = 0; i < frames; i++) {
      audio[i] = (float) (0.9 * Math.sin(2 * Math.PI * i / frames));
    }
    final WaveformRenderer renderer = new WaveformRenderer(1, false);
    final WaveformView view = WaveformView.create(new WaveformModel() {
      public Object getDataSource() {
        return renderer;
      }

      public ValueCurve getSourceCurve() {
        return ValueCurve.LINEAR;
      }

      public Object getTarget() {
        return null;
      }

      public double getMinimumBarHeight() {
        return 1.0;
      }
    });
    view.setBounds(100, 50);
    view.attach();
    renderer.setAudio(audio, frames);
    // After attach at a width of 100 pixels, the renderer holds 100 values, each covering 2000 /
    // 100 = 20 frames.
    assertEquals(100, renderer.getSampleCount());

    final BufferedImage image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = image.createGraphics();
    view.paint(new Graphics2DContext(g, 100, 50));
    g.dispose();
    // at this zoom each bar spans the few values of its pixel: a line through the peak (0.9, y = 25 - 0.9 * 25)
    assertTrue(drawn(image, 25, 2) || drawn(image, 25, 3));
    assertFalse(drawn(image, 25, 0) || drawn(image, 25, 25) || drawn(image, 25, 40));
    // and through the trough of the second half
    assertTrue(drawn(image, 75, 46) || drawn(image, 75, 47));
    assertFalse(drawn(image, 75, 10) || drawn(image, 75, 25) || drawn(image, 75, 49));
  }

  @Test
  void decibelCurveKeepsSignAndFloor() {
    assertEquals(1.0, ValueConverter2.convert(1.0, ValueCurve.LINEAR, ValueCurve.DECIBEL), 1e-9);
    // 10^−1.5 is −30 dB; the result is 0.5, and the input's negative sign is kept.
    assertEquals(-0.5, ValueConverter2.convert(-Math.pow(10, -1.5), ValueCurve.LINEAR, ValueCurve.DECIBEL), 1e-9);
    // 1e-5 is −100 dB and gives the floor value 0.
    assertEquals(0.0, ValueConverter2.convert(1e-5, ValueCurve.LINEAR, ValueCurve.DECIBEL), 1e-9);
    assertEquals(0.25, ValueConverter2.convert(
        ValueConverter2.convert(0.25, ValueCurve.LINEAR, ValueCurve.DECIBEL), ValueCurve.DECIBEL, ValueCurve.LINEAR), 1e-9);
  }
}
