package unnamed;

/** Something that holds resources which are released when it is no longer used. */
public interface Resource
{
}
