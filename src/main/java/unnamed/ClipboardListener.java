/*
 * Type with no members of its own beyond those it inherits from ClipboardSource.
 */
package unnamed;

public interface ClipboardListener extends ClipboardSource {
}
