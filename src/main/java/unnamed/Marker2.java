package unnamed;

/**
 * Marks a node of a Nitro program's syntax tree.
 */
public interface Marker2
{
}
