package unnamed;

/** An element shown in a view. */
public interface ViewElement
{
}
