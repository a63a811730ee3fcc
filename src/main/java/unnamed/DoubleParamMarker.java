package unnamed;

/** Marks the double parameters that settings are made of. */
public interface DoubleParamMarker extends DoubleParamApi {
}
