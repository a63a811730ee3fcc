package unnamed;

/** The model a source of values reads from. */
public interface SourceModel {
}
