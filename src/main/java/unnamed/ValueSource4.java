/*
 * Marker interface adding nothing to ValueSource.
 */
package unnamed;

public interface ValueSource4 extends ValueSource {
   
}
