/*
 * Marker interface that adds no members to Resource.
 */
package unnamed;

public interface Disposable extends Resource
{
}
