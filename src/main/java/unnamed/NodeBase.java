/*
 * Abstract node whose interface accessors all delegate to one of two calls. Host, model owner,
 * children, layout, item source and environment come from getModel(). Context, parent node, node
 * info, node type, core base, device context and clone() come from createCore(), which is called
 * again on every access. Subclasses must implement createCore and override getModel.
 */
package unnamed;

public abstract class NodeBase extends ObjectBase implements CrashSource
{
	protected NodeBase()
	{ }

	protected final void markReady()
	{ }

	public abstract NodeCore createCore();

	public NodeModel getModel()
	{
		// Throws unconditionally, so every model-backed accessor fails unless a subclass overrides
		// this.
		throw new IllegalStateException();
	}

	@Override
	public Host getHost()
	{
		return getModel();
	}

	@Override
	public com.drarovan.ramona.core.ModelContext getContext() {
		return createCore();
	}

	@Override
	public ModelOwner getModelOwner() {
		return getModel();
	}

	@Override
	public ObjectBase getParentNode() {
		return createCore();
	}

	@Override
	public NodeChildren getChildren() {
		return getModel();
	}

	@Override
	public ListItem getNodeInfo() {
		return createCore();
	}

	@Override
	public NodeLayout getLayout() {
		return getModel();
	}

	@Override
	public NodeType getNodeType() {
		return createCore();
	}

	@Override
	public ItemSource getItemSource() {
		return getModel();
	}

	@Override
	public CoreBase getCoreBase() {
		return createCore();
	}

	@Override
	public com.drarovan.ramona.core.DeviceContext getDeviceContext() {
		return createCore();
	}

	@Override
	public Environment getEnvironment() {
		return getModel();
	}

	@Override
	public Object clone() {
		// Returns whatever createCore() produces rather than a field copy via Object.clone.
		return createCore();
	}
}
