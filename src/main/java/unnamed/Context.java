package unnamed;

/** What an {@link Invocable} is called in; an invocable may bind itself to it. */
public interface Context {
}
