package unnamed;

/** A node that something is read from: the source of a mapping, or a file that a search visits. */
public interface SourceNode {}
