package unnamed;

/** A view that shows the waveform of a {@link WaveformModel}. */
public interface WaveformDisplay {
  WaveformModel getModel();
}
