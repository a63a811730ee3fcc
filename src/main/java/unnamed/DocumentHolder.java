/*
 * Declares a subtype of DocumentNode that adds no members of its own.
 */
package unnamed;

public interface DocumentHolder extends DocumentNode {

}
