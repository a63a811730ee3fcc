/*
 * Adds no members and only exposes PluginEvents under this name.
 */
package unnamed;

public interface PluginListener extends PluginEvents {
}
