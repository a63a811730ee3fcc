package unnamed;

import java.util.HashMap;

public abstract class ParameterBase extends ModelObject implements
	ParameterApi
{
	protected ParameterBase()
	{ }

	/** Removes the listeners of this parameter and disposes it. */
	@Override
	public void dispose()
	{
		assert AssertHelper.check( !isDisposed() );
		if( listeners != null )
			listeners.remove( this );
		super.dispose();
	}

	protected final void onInit()
	{ }

	public abstract ParameterCore createCore();

	public ParameterModelBase getModel()
	{
		throw new IllegalStateException();
	}

	/** Creates a plain value handle pointing to this parameter */
	public com.drarovan.ramona.core.ParameterHandle createHandle()
	{
		assert AssertHelper.check( isOnDocumentThread() );
		return new com.drarovan.ramona.core.ParameterHandle( this, getModel().getChangeKey() );
	}

	/** Returns the current value */
	public double getValue()
	{
		assert AssertHelper.check( isOnDocumentThread() );
		return value;
	}

	/** Changes the value of the parameter. */
	public void setValue( double value )
	{
		assert AssertHelper.check( isOnDocumentThread() );
		applyValue( value );
	}

	/** Clamps the value to the range [-1000, 1000] and stores it */
	protected void applyValue( double value )
	{
		assert AssertHelper.check( isOnDocumentThread() );
		assert AssertHelper.check( isOnDocumentThread() );
		storeValue( Math.min( Math.max( value, -1000.0 ), 1000.0 ) );
	}

	/** Sets the value and notifies the listeners */
	protected void storeValue( double value )
	{
		assert AssertHelper.check( value >= -1000.0 );
		assert AssertHelper.check( value <= 1000.0 );
		assert AssertHelper.check( isOnDocumentThread() );
		if( value != this.value )
		{
			notifyBeforeChange(
				getModel().getChangeKey(), this, value );
			double oldValue = this.value;
			this.value = value;
			onValueChanged( oldValue );
			if( listeners != null )
			{
				ObservableValueBase listener = ( ObservableValueBase ) listeners.get( this );
				if( listener != null )
					listener.fireValueChanged( createHandle(),
						value, oldValue );
			}
		}
	}

	/** Called when the value changed */
	protected void onValueChanged( double oldValue )
	{
		assert AssertHelper.check( isOnDocumentThread() );
	}

	/** Adds a listener to this parameter. The listener will be called when
	 * the value is modified.
	 */
	public void addListener( Listener2 listener )
	{
		assert AssertHelper.check( listener != null );
		assert AssertHelper.check( isOnDocumentThread() );
		assert AssertHelper.check( !isDisposed() );
		if( listeners == null )
			listeners = new HashMap();
		ObservableValueBase listenerEntry =
			( ObservableValueBase ) listeners.get( this );
		if( listenerEntry == null )
		{
			listenerEntry = new ObservableValueBase();
			listeners.put( this, listenerEntry );
		}
		listenerEntry.addListener( listener );
	}

	/** Removes a parameter listener, see addListener() */
	public void removeListener( Listener2 listener )
	{
		assert AssertHelper.check( isOnDocumentThread() );
		assert AssertHelper.check( listeners != null );
		if( listeners != null )
		{
			ObservableValueBase listenerEntry =
				( ObservableValueBase ) listeners.get( this );
			if( listenerEntry != null )
			{
				listenerEntry.removeListener( listener );
				if( listenerEntry.getListenerCount() == 0 )
					listeners.remove( this );
			}
		}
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
	public RootDeviceProvider getRootDevice() {
		return getModel();
	}

	@Override
	public CoreRef getCoreRef() {
		return createCore();
	}

	@Override
	public ParameterModelRef getModelRef() {
		return getModel();
	}

	@Override
	public ModelNode getModelNode() {
		return getModel();
	}

	@Override
	public ParameterConsumerSource getConsumerSource() {
		return createCore();
	}

	@Override
	public ModelSource getModelSource() {
		return getModel();
	}

	@Override
	public ModelObject getCore() {
		return createCore();
	}

	@Override
	public CoreSource getCoreSource() {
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
		return createCore();
	}
	
	/** Whether the parameter is in use: it is not disposed. */
	public boolean isAttached()
	{
		return !isDisposed();
	}

	/** Whether the parameter is a shared constant, which is never disposed. */
	public boolean isStatic()
	{
		return false;
	}

	/** Called when the parameter is disposed, before it lets go of what it holds. */
	public void onDispose()
	{ }

	@Override
	protected void release()
	{
		onDispose();
		super.release();
	}

	private static HashMap listeners;
	protected double value = (double) 0.0f;
}
