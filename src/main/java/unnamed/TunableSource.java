/*
 * Marker source type that adds no members to SourceBase.
 */
package unnamed;

public interface TunableSource extends SourceBase {
}
