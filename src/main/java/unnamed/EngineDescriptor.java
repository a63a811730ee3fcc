/*
 * Concrete snapshot built only through create. The factory loads state from a source at the given
 * depth with the byte array, stores the flag as enabled and marks itself initialized. With
 * assertions on, it then checks its identity.
 */
package unnamed;

import com.drarovan.flt.prefs.PrefsValidator;

public class EngineDescriptor extends AbstractSnapshotable
    implements Snapshotable{

	public static EngineDescriptor create(Source source, int depth, byte[] required, boolean optional )
	{
		EngineDescriptor ret = new EngineDescriptor();
		ret.initialize(source,depth,required,optional);
		ret.markInitialized();
		assert PrefsValidator.check(ret.identity());
		return ret;
	}

	protected EngineDescriptor()
	{

	}

	protected final void initialize(Source source, int depth, byte[] required, boolean optional)
	{
		super.loadFrom(source, depth, required);
		setEnabled(optional);
	}

}
