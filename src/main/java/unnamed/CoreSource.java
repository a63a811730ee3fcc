package unnamed;

/** The core a parameter's value comes from. */
public interface CoreSource {
}
