package unnamed;

/** What a waveform is shown for, giving the curve its values are shown on. */
public interface CurveTarget {
  ValueCurve getCurve();
}
