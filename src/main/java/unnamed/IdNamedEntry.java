/*
 * Abstract subclass of NamedItem that forwards an id and name to its constructor.
 */
package unnamed;

public abstract class IdNamedEntry extends NamedItem
{
	public IdNamedEntry(long id, String name)
	{
		super(id, name);
	}
}
