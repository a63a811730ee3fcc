package unnamed;

/** A widget node that can be copied. */
public interface CloneableNode {
}
