/*
 * Marker interface that adds no members to Quantizer.
 */
package unnamed;

public interface Quantizable extends Quantizer
{

}
