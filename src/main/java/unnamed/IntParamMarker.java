package unnamed;

/** Marks the int parameters that settings are made of. */
public interface IntParamMarker extends IntParamApi {
}
