/*
 * Combines ValueSource and DocumentSession in one interface, adding no members.
 */
package unnamed;

public interface ValueSource2 extends ValueSource, DocumentSession {
}
