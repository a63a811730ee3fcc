package unnamed;

/** A column browser that shows the results of a search session of the library. */
public interface SearchSessionApi {
    SessionView getSessionView();
}
