package unnamed;

/** A host of parameters. */
public interface BaseHost {
}
