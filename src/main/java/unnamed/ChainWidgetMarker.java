/*
 * Declares no members of its own; implementing it only adds ObjectTrait.
 */
package unnamed;

public interface ChainWidgetMarker extends ObjectTrait {
}
