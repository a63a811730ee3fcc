package unnamed;

/** The positions a view marks, each with one or more values (for a wavetable: the frame position of each voice). */
public interface PositionData {
  int size();

  float value(int index, int channel);
}
