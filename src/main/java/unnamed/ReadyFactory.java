/*
 * Builder whose create factory calls onReady during initialisation and then marks itself
 * initialized.
 */
package unnamed;

public class ReadyFactory extends ReadyBase
    implements Builder{

	public static ReadyFactory create()
	{
		ReadyFactory ret = new ReadyFactory();
		ret.initialize();
		ret.markInitialized();
		assert CodeGen.checkCodeGen(ret.identity());
		return ret;
	}

	protected ReadyFactory()
	{

	}

	protected final void initialize()
	{
		onReady();
	}

}
