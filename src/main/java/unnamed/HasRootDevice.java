/*
 * Supplies the root context by default, returning the root device.
 */
package unnamed;

public interface HasRootDevice extends RootContextSource
{
	public RootDevice getRootDevice();

	@Override
	default com.drarovan.ramona.core.ModelContext getRootContext()
	{
		return getRootDevice();
	}

}
