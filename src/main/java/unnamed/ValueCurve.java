package unnamed;

/**
 * The curve a value of -1..1 is shown on: linear, or in decibels over a range of {@link #DECIBEL_RANGE} dB below full
 * scale (0 dB at 1, silence at 0), keeping the sign.
 */
public enum ValueCurve {
  LINEAR,
  DECIBEL;

  public static final double DECIBEL_RANGE = 60.0;

  /** The value on this curve of a linear value. */
  public double fromLinear(final double linear) {
    if (this == LINEAR || linear == 0.0) {
      return linear;
    }
    final double db = 20.0 * Math.log10(Math.abs(linear));
    return Math.copySign(Math.max(0.0, 1.0 + db / DECIBEL_RANGE), linear);
  }

  /** The linear value of a value on this curve. */
  public double toLinear(final double value) {
    if (this == LINEAR || value == 0.0) {
      return value;
    }
    return Math.copySign(Math.pow(10.0, (Math.abs(value) - 1.0) * DECIBEL_RANGE / 20.0), value);
  }
}
