/*
 * Marker interface: an Extension subtype that declares no members of its own.
 */
package unnamed;

public interface WidgetExtension extends Extension {

}
