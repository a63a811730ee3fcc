package unnamed;

/** The column browser of a search of the audio files of the library. */
public interface AudioSearchApi extends SearchSessionApi, PanelType {
}
