/*
 * Marker interface that adds no members to Model.
 */
package unnamed;

public interface ModelTarget extends Model {
}
