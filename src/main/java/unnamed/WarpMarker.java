package unnamed;

public final class WarpMarker {

  /**
   * Returns whether the middle one of three successive warp markers is
   * required, i.e. whether its sample time differs from the value linearly
   * interpolated between its neighbours.
   * 
   * @param prev
   *          the previous warp marker, may be null
   * @param marker
   *          the warp marker to check
   * @param next
   *          the next warp marker, may be null
   * @return false if the warp marker is not required, true otherwise, which
   *         is the safe default
   */

  public static boolean isRequired(WarpMarker prev, WarpMarker marker,
      WarpMarker next) {
    if (prev == null || next == null) {
      return true;
    } else {
      assert Check.verify(marker.getBeatTime() >= prev
          .getBeatTime());
      assert Check.verify(marker.getBeatTime() <= next
          .getBeatTime());
      final double beatDelta1 = marker.getBeatTime() - prev.getBeatTime();
      final double beatDelta2 = next.getBeatTime() - marker.getBeatTime();
      if (beatDelta1 == 0.0 || beatDelta2 == 0.0) {
        // A marker with the same beat time as a neighbour is kept as
        // required
        return true;
      }
      final double sampleTimeLinInterp = prev.getSampleTime()
          + (next.getSampleTime() - prev.getSampleTime()) * beatDelta1
          / (beatDelta1 + beatDelta2);
      final double d = marker.getSampleTime() - sampleTimeLinInterp;
      final double epsilon = 0.00005;
      return Math.abs(d) > epsilon;
    }
  }

  private final double beatTime;
  private final double sampleTime;

  /**
   * Create a warp marker.
   * 
   * @param beatTime
   *          the beat time. Must be zero of positive.
   * @param sampleTime
   *          the sample time. Must be zero or positive.
   */
  public WarpMarker(double beatTime, double sampleTime) {
    assert Check.verify(beatTime >= 0);
    assert Check.verify(sampleTime >= 0);
    this.beatTime = beatTime;
    this.sampleTime = sampleTime;
  }

  /**
   * Returns the warp marker's sample time.
   * 
   * @return the result
   */
  public double getSampleTime() {
    return sampleTime;
  }

  public double getBeatTime() {
    return beatTime;
  }

  @Override
  public String toString() {
    final StringBuilder str = new StringBuilder();
    str.append("WarpMarker[");
    str.append("beatTime=");
    str.append(beatTime);
    str.append(",sampleTime=");
    str.append(sampleTime);
    str.append("]");
    return str.toString();
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (object != null && object instanceof WarpMarker) {
      final WarpMarker otherMarker = (WarpMarker) object;
      return this.beatTime == otherMarker.beatTime
          && this.sampleTime == otherMarker.sampleTime;
    } else {
      return false;
    }
  }

}
