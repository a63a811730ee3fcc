package unnamed;

/** The core part of a node. */
public interface CoreBase {
}
