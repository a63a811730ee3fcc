package unnamed;

/** A timeline theme set handed to a timeline style state to be set and told to its listeners. */
public interface ThemeSetPayload {
}
