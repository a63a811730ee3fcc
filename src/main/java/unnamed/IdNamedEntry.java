package unnamed;

public class IdNamedEntry extends NamedItem
{
	public IdNamedEntry(long id, String name)
	{
		super(id, name);
	}
}
