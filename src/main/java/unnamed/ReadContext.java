package unnamed;

/** The state of a read in progress that a {@link FlagListHandler} reads a value in. */
public interface ReadContext {}
