/*
 * Adds to ViewElement a readable position, direct x/y setting, and reset, update and commit hooks.
 */
package unnamed;

public interface Positionable extends ViewElement
{

	public abstract Position getPosition();

	public abstract void reset();

	public abstract void update();

	public abstract void commit();

	public abstract void setPosition(double x, double y);
}
