package unnamed;

/**
 * What a compiled Nitro program shows of itself: its name and the component it was compiled from.
 */
public interface ProgramDescription
{
	String getName();

	String getComponentId();
}
