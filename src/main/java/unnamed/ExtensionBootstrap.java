/*
 * Bootstrapper for extensions that sets up its base and components before it is marked
 * initialized. It hands out fixed factory and resource type tables, an ExtensionPanel bound to its
 * context, and settings taken from the host project's document.
 */
package unnamed;

public class ExtensionBootstrap extends BootstrapBase
    implements Bootstrapper{

	/**
	 * The same shared array is returned for every selector, so callers that modify it change what
	 * later callers get.
	 */
	private static final Factory [] factories = {
		BaseFactory.instance(),
		GridFactory.instance(),
		DefaultFactory.instance(),
	};

	private static ResourceType[] resourceTypes = {
		TextResourceType.create(),
		BinaryResourceType.create(),
	};

	public static ExtensionBootstrap create()
	{
		ExtensionBootstrap ret = new ExtensionBootstrap();
		ret.initialize();
		ret.markInitialized();
		assert AssertUtil.check(ret.identity());
		return ret;
	}

	protected ExtensionBootstrap()
	{

	}

	protected final void initialize()
	{
		super.initializeBase();
		setupComponents();
	}

	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public Panel createPanel() {
		return new ExtensionPanel(context());
	}

	@Override
	public Factory[] getFactories(Selector selector) {
		return factories;
	}

	@Override
	public ResourceType[] getResourceTypes() {
		return resourceTypes;
	}

	@Override
	public Factory getDefaultType() {
		return DefaultFactory.instance();
	}

	@Override
	public Settings getSettings() {
		// Walks context, host, project and document in turn; every step must be available for this
		// to return.
		return context().host().project().document().asDocument();
	}

}
