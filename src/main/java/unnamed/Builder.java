package unnamed;

/** Something that builds parts of the program once it is ready (see {@link ReadyFactory}). */
public interface Builder {}
