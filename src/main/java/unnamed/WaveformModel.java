package unnamed;

/** What a waveform view shows: the source of its data, the curve the data is on and what it is shown for. */
public interface WaveformModel {
  /** The source of the samples, a {@link WaveformRenderer} where the view draws them. */
  Object getDataSource();

  ValueCurve getSourceCurve();

  /** What the waveform is shown for; a {@link CurveTarget} gives the curve to show it on. */
  Object getTarget();

  /** The least height in pixels of a bar, so that silence still shows as a line. */
  double getMinimumBarHeight();
}
