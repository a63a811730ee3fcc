/*
 * Adds no members and only exposes ParameterEvents under this name.
 */
package unnamed;

public interface ParameterListener extends ParameterEvents {
}
