package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The data source of waveform views: holds the audio of some channels and renders it as one pair of lowest and
 * highest value per point, for as many points as its listening views draw. Each change of the audio raises its
 * version and tells the listeners.
 */
public class WaveformRenderer {
  private final List<WaveformListener> listeners = new ArrayList<>();
  private final int channelCount;
  private final boolean scrolling;
  private float[] audio = new float[0];
  private int frameCount;
  private float[] samples = new float[0];
  private int sampleCount;
  private boolean valid;
  private int version;

  /**
   * @param scrolling whether the audio is a live signal whose newest part is shown (an oscilloscope), rather than
   *     a whole file
   */
  public WaveformRenderer(final int channelCount, final boolean scrolling) {
    assert Assertions.check(channelCount > 0);
    this.channelCount = channelCount;
    this.scrolling = scrolling;
  }

  public void addListener(final WaveformListener listener) {
    listeners.add(listener);
    invalidateSamples();
  }

  public void removeListener(final WaveformListener listener) {
    listeners.remove(listener);
  }

  /** Replaces the audio, frames of interleaved channels, and tells the listeners. */
  public void setAudio(final float[] interleaved, final int frames) {
    assert Assertions.check(interleaved.length >= frames * channelCount);
    this.audio = interleaved;
    this.frameCount = frames;
    version++;
    invalidateSamples();
    for (final WaveformListener listener : new ArrayList<>(listeners)) {
      listener.onDataChanged();
    }
  }

  /** Has the points rendered again when they are next asked for (after the views changed size). */
  public void invalidateSamples() {
    valid = false;
  }

  public boolean isScrolling() {
    return scrolling;
  }

  public int getVersion() {
    return version;
  }

  public int getChannelCount() {
    return channelCount;
  }

  /** The number of points of {@link #getSamples()}. */
  public int getSampleCount() {
    render();
    return sampleCount;
  }

  /** For each point and channel in turn, the lowest and the highest value of the audio the point covers. */
  public float[] getSamples() {
    render();
    return samples;
  }

  private void render() {
    if (valid) {
      return;
    }
    valid = true;
    int requested = 0;
    for (final WaveformListener listener : listeners) {
      requested = Math.max(requested, listener.getRequestedSampleCount());
    }
    sampleCount = Math.min(requested, frameCount);
    if (samples.length < 2 * sampleCount * channelCount) {
      samples = new float[2 * sampleCount * channelCount];
    }
    for (int point = 0; point < sampleCount; point++) {
      final int from = (int) ((long) point * frameCount / sampleCount);
      final int to = Math.max(from + 1, (int) ((long) (point + 1) * frameCount / sampleCount));
      for (int channel = 0; channel < channelCount; channel++) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int frame = from; frame < to; frame++) {
          final float value = audio[frame * channelCount + channel];
          min = Math.min(min, value);
          max = Math.max(max, value);
        }
        final int index = 2 * (point * channelCount + channel);
        samples[index] = min;
        samples[index + 1] = max;
      }
    }
  }
}
