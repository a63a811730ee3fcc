/*
 * Drives a FrequencySpectrumWidget with a model that computes a plain DFT of a pure sine, paints
 * the widget into an ARGB image and checks which pixels received paint. connect raises the model's
 * user count and disconnect lowers it again. analyse fills the spectrum and notifies listeners,
 * after which the widget holds the bins. paint then draws either bars (BINS) or a filled curve
 * (FILL) on a logarithmic axis from 20 Hz to 20 kHz.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.awt_windowing_system.Graphics2DContext;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The spectrum view draws the bins of the spectrum its model computes, on a pitch axis over 20 Hz .. 20 kHz. */
class FrequencySpectrumWidgetTest {
  /**
   * 1024 points, whose log2 (10) is what getFftSize reports.
   */
  private static final int FFT = 1024;
  /**
   * At 48 kHz each bin spans 48000 / 1024 = 46.875 Hz, so bin 21 sits at 984.375 Hz.
   */
  private static final float RATE = 48000f;

  /** A model whose spectrum is the DFT magnitude of a sine on bin 21 (984.4 Hz). */
  static final class SineSpectrum extends DataSource implements SpectrumModel {
    final List<Listener2> listeners = new ArrayList<>();
    int users;
    float[] data = new float[0];

    /**
     * Builds a sine with exactly 21 whole cycles over 1024 samples, so its energy falls on bin 21
     * alone. It then takes the DFT magnitude of each of the first 512 bins and notifies the
     * listeners.
     */
    void analyse() {
      final double[] signal = new double[FFT];
      for (int n = 0; n < FFT; n++) {
        signal[n] = Math.sin(2 * Math.PI * 21 * n / FFT);
      }
      data = new float[FFT / 2];
      for (int k = 0; k < FFT / 2; k++) {
        double re = 0;
        double im = 0;
        for (int n = 0; n < FFT; n++) {
          re += signal[n] * Math.cos(2 * Math.PI * k * n / FFT);
          im -= signal[n] * Math.sin(2 * Math.PI * k * n / FFT);
        }
        // At bin 21 the sum reaches N/2 = 512, and 2 × 512 / 1024 = 1. Every other bin comes out
        // near 0, apart from rounding.
        data[k] = (float) (2 * Math.hypot(re, im) / FFT);
      }
      // A ModelEvent goes out only after data has been replaced, so a listener that reads
      // getSpectrumData sees the new bins.
      for (final Listener2 listener : listeners) {
        listener.eventOccurred(new ModelEvent(this));
      }
    }

    public double getFrequencyMin() { return 20; }
    public double getFrequencyMax() { return 20000; }
    public FftSize getFftSize() { return () -> 10; }
    public SampleRate getSampleRate() { return () -> RATE; }
    /**
     * Each call returns a fresh Users object that counts acquire and release on the shared users
     * field.
     */
    public Users getUsers() {
      return new Users() {
        public void acquire() { users++; }
        public void release() { users--; }
      };
    }
    public float[] getSpectrumData() { return data; }
    public void addListener(final Listener2 listener) { listeners.add(listener); }
    public void removeListener(final Listener2 listener) { listeners.remove(listener); }
    public DataBlock read(final long offset, final int size, final boolean rw, final ByteArrayAllocator pool) {
      throw new UnsupportedOperationException();
    }
    public void closeIfIdle(final long currentTime) {}
    protected void releaseResources() {}
    protected void close() {}
  }

  /**
   * The parent panel the widget gets its colouring from; its rainbow has two stops, black and
   * white.
   */
  static final class Coloring extends Panel implements SpectrumColoring {
    public ObjectValue[] getRainbowColors() {
      return new ObjectValue[] {ObjectValue.BLACK, ObjectValue.WHITE};
    }
  }

  /**
   * A new TYPE_INT_ARGB image is fully transparent, so a non-zero alpha byte means something was
   * painted at that pixel.
   */
  private static boolean drawn(final BufferedImage image, final int x, final int y) {
    return (image.getRGB(x, y) >>> 24) != 0;
  }

  @Test
  void drawsTheBinsOfTheComputedSpectrum() {
    final SineSpectrum model = new SineSpectrum();
    final FrequencySpectrumWidget widget = FrequencySpectrumWidget.create(new SpectrumTarget() {
      public DataSource getDataSource() { return model; }
      public SpectrumDisplayMode getDisplayMode() { return SpectrumDisplayMode.BINS; }
      public ColorMode getColorMode() { return ColorMode.SOLID; }
    });
    widget.setParent(new Coloring());
    widget.setBounds(200, 96);
    widget.connect();
    // connect acquired the model exactly once.
    assertEquals(1, model.users);
    model.analyse();
    // One value per bin: 1024 / 2 = 512.
    assertEquals(FFT / 2, widget.getSpectrum().length);

    final BufferedImage image = new BufferedImage(200, 96, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = image.createGraphics();
    widget.paint(new Graphics2DContext(g, 200, 96));
    g.dispose();
    // 984.4 Hz lies log2(984.4 / 20) / log2(1000) = 0.5637 across; its magnitude 1 (0 dB) reaches the top
    final int x = (int) Math.floor(0.5637 * 200);
    assertTrue(drawn(image, x, 2) && drawn(image, x, 90));
    // the other bins hold nothing and draw no bars
    assertFalse(drawn(image, 40, 90) || drawn(image, 180, 90));
    widget.disconnect();
    // disconnect released the single acquire, bringing the count back to 0.
    assertEquals(0, model.users);
  }

  @Test
  void fillsTheSmoothedSpectrumAtThePitchOfItsBins() {
    final SineSpectrum model = new SineSpectrum();
    final FrequencySpectrumWidget widget = FrequencySpectrumWidget.create(new SpectrumTarget() {
      public DataSource getDataSource() { return model; }
      public SpectrumDisplayMode getDisplayMode() { return SpectrumDisplayMode.FILL; }
      public ColorMode getColorMode() { return ColorMode.SOLID; }
    });
    widget.setParent(new Coloring());
    widget.setBounds(200, 96);
    widget.connect();
    model.analyse();
    final BufferedImage image = new BufferedImage(200, 96, BufferedImage.TYPE_INT_ARGB);
    final Graphics2D g = image.createGraphics();
    widget.paint(new Graphics2DContext(g, 200, 96));
    g.dispose();
    // the peak at 984.4 Hz (0.5637 across) reaches near the top; 100 Hz (40) and 10 kHz (180) stay low
    assertTrue(drawn(image, (int) Math.floor(0.5637 * 200), 8));
    // Row 8 lies near the top, so only the 0 dB peak is expected to reach it.
    assertFalse(drawn(image, 40, 8) || drawn(image, 180, 8));
  }
}
