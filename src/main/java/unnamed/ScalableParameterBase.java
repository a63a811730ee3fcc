/*
 * A double-valued parameter with change notification. setValue runs through applyValue to
 * storeValue. storeValue sends a before-change notice, updates the field, runs the onValueChanged
 * hook and then fires listeners with a new handle. Listeners live in one static map shared by all
 * parameters, keyed by the parameter itself. Each parameter has one ObservableValueBase entry,
 * created on the first addListener and dropped on dispose or when its last listener is removed.
 * Value methods assert they run on the document thread.
 */
package unnamed;

import java.util.HashMap;

public abstract class ScalableParameterBase extends ModelBase
	implements ParameterInterface
{
	protected ScalableParameterBase()
	{ }

	/** Removes the listeners of this parameter and disposes it. */
	@Override
	public void dispose()
	{
		// Disposing twice trips this assertion when assertions are enabled. The map entry is
		// removed first, so the shared static map no longer references this parameter.
		assert CodeGen.checkCodeGen( !isDisposed() );
		if( listeners != null )
			listeners.remove( this );
		super.dispose();
	}

	protected final void onInit()
	{ }

	public ScalableParameterCore createCore()
	{
		// Copies this parameter through ModelCopier; the cast requires the concrete subclass to
		// also be a ScalableParameterCore.
		return (ScalableParameterCore)( new com.drarovan.ramona.core.ModelCopier() ).copy( ( ScalableParameterCore ) this );
	}

	public ParameterModel getModel()
	{
		return ParameterModel.INSTANCE;
	}

	/** Creates a plain value handle pointing to this parameter */
	public com.drarovan.ramona.core.ParameterHandle createHandle()
	{
		assert CodeGen.checkCodeGen( isOnDocumentThread() );
		// Each call builds a new handle tagged with the model's change key.
		return new com.drarovan.ramona.core.ParameterHandle( this, getModel().getChangeKey() );
	}

	/** Returns the current value */
	@Override
	public double getValue()
	{
		assert CodeGen.checkCodeGen( isOnDocumentThread() );
		return value;
	}

	/** Changes the value of the parameter. */
	public final void setValue( double value )
	{
		assert CodeGen.checkCodeGen( isOnDocumentThread() );
		applyValue( value );
	}

	/** Stores the value, see storeValue() */
	protected void applyValue( double value )
	{
		assert CodeGen.checkCodeGen( isOnDocumentThread() );
		assert CodeGen.checkCodeGen( isOnDocumentThread() );
		storeValue( value );
	}

	/** Sets the value and notifies the listeners */
	protected void storeValue( double value )
	{
		assert CodeGen.checkCodeGen( isOnDocumentThread() );
		// Exact comparison: storing the current value, such as 1.0 again, sends no notice and
		// fires no listener. NaN never equals itself, so storing NaN always notifies.
		if( value != this.value )
		{
			// Sent while this.value still holds the old value.
			notifyBeforeChange(
				getModel().getChangeKey(), this, value );
			double oldValue = this.value;
			this.value = value;
			// The subclass hook sees the new value in the field, and listeners fire only after it
			// returns.
			onValueChanged( oldValue );
			if( listeners != null )
			{
				// Only this parameter's entry in the shared map is consulted.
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
		assert CodeGen.checkCodeGen( isOnDocumentThread() );
	}

	/** Adds a listener to this parameter. The listener will be called when
	 * the value is modified.
	 */
	public void addListener( Listener2 listener )
	{
		assert CodeGen.checkCodeGen( listener != null );
		assert CodeGen.checkCodeGen( isOnDocumentThread() );
		assert CodeGen.checkCodeGen( !isDisposed() );
		// The map is created lazily on the first listener added to any parameter.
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
		assert CodeGen.checkCodeGen( isOnDocumentThread() );
		assert CodeGen.checkCodeGen( listeners != null );
		if( listeners != null )
		{
			ObservableValueBase listenerEntry =
				( ObservableValueBase ) listeners.get( this );
			if( listenerEntry != null )
			{
				listenerEntry.removeListener( listener );
				// Dropping an emptied entry keeps the shared map free of entries for parameters
				// with no listeners.
				if( listenerEntry.getListenerCount() == 0 )
					listeners.remove( this );
			}
		}
	}

	public Task createTask( TaskRequest requestT,
			AudioSourceHandle streamSource, ClipSourceHandle clipSource,
			int bpm, boolean allowDestroy )
	{
		// Narrows the interface-typed arguments to the concrete types buildTask expects; a
		// mismatched argument throws ClassCastException.
		return buildTask( ( TaskSpec ) requestT,
			( AudioEventSource ) streamSource, ( AudioClipSource ) clipSource,
			bpm, allowDestroy );
	}

	protected abstract Task buildTask( TaskSpec taskSpec,
		AudioEventSource eventSource, AudioClipSource clipSource, int bpm,
		boolean allowDestroy );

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
	public TaskHandle createTaskHandle(TaskRequest requestT, AudioSourceHandle streamSource, ClipSourceHandle clipSource, int bpm, boolean allowDestroy) {
		// Task handles therefore come from the same buildTask path as createTask.
		return createTask(requestT, streamSource, clipSource, bpm, allowDestroy);
	}

	@Override
	public ScalableModelRef getModelRef() {
		return getModel();
	}

	@Override
	public ModelBase getCoreBase() {
		return createCore();
	}

	@Override
	public ModelSource getModelSource() {
		return getModel();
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

	/**
	 * Static, so every parameter instance shares this map.
	 */
	private static HashMap listeners;
	/**
	 * Starts at 1.0, so a first setValue(1.0) is a no-op and sends no notification.
	 */
	protected double value = (double) 1.0f;
}
