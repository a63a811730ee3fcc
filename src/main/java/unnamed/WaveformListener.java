package unnamed;

/** Hears that the data of a {@link WaveformRenderer} changed, and tells it how many points it draws. */
public interface WaveformListener {
  void onDataChanged();

  int getRequestedSampleCount();
}
