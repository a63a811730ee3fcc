/*
 * Base for items with a required name and an optional numeric id, whose equality needs the same
 * runtime class and then defers to the subclass's isEqualTo().
 */
package unnamed;

public abstract class NamedItem
{
    private final String name;
    /**
     * Left at 0 when the name-only constructor is used.
     */
    private long id;

    protected NamedItem(final long id, final String name)
    {
        this(name);
        this.id = id;
    }

    protected NamedItem(final String name)
    {
        assert Verify.isTrue(name != null);
        assert Verify.isTrue(!name.isEmpty());
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public long getId()
    {
        return id;
    }

    public abstract ItemSpec buildSpec(final Project2 project);

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        // Exact class match: a subclass instance never equals a parent-class one.
        if (obj == null || obj.getClass() != this.getClass())
        {
            return false;
        }
        return this.isEqualTo((NamedItem)obj);
    }

    protected abstract boolean isEqualTo(final NamedItem namedItem);
}
