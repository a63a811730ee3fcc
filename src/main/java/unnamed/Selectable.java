package unnamed;

/** Something that the user can select. */
public interface Selectable
{
}
