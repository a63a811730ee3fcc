package unnamed;

/** Marks a part of the program whose errors are reported to the user. */
public interface ErrorSource
{
}
