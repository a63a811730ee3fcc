package unnamed;

import com.drarovan.ramona.core.DeepCopier;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;

public abstract class DisplayScopeWidgetBase
		extends AbstractWidget implements DisplayScopeWidgetBaseApi
{
	/**
	* The constructor of this class is protected. Use {@link DisplayScopeWidget#create} instead.
 */

	protected DisplayScopeWidgetBase()
	{
	}

	/**
	* Initialization hook; does nothing in this class.
 */

	protected final void initHook()
	{
	}

	/**
	* Creates a deepcopy of this widget.
	*
	* @return A deepcopy of this widget
 */

	public DisplayScopeWidget copyWidget()
	{
		return (DisplayScopeWidget) new DeepCopier().copy((DisplayScopeWidget) this);
	}



	/**
	* @return The descriptor
	*/

	public DisplayScopeObserverPanelItem getDescriptor()
	{
		return DisplayScopeObserverPanelItem.INSTANCE;
	}

	/**
	* @return The target
	*/

	public DisplayScopeTarget getTarget()
	{
		return (DisplayScopeTarget) super.getBaseTarget();
	}

	/**
	* Checks the constraints of the widget.
	*
	* @throws InvariantFailedException When a constraint is not met
 */

	@Override
	public void validate() throws InvariantFailedException
	{
		super.validate();
	}



	/**
	 * @see #getTarget()
	 */
	@Override
	public WidgetTarget getBaseTarget()
	{
		return getTarget();
	}



	/**
	 * @see #getDescriptor()
	 */
	@Override
	public TypeDescriptor getTypeDescriptor()
	{
		return getDescriptor();
	}



	/**
	 * @see #copyWidget()
	 */
	@Override
	public ModelContext copyModelContext()
	{
		return copyWidget();
	}

	/**
	 * @see #getDescriptor()
	 */
	@Override
	public WidgetDescriptor getWidgetDescriptor()
	{
		return getDescriptor();
	}


	/**
	 * @see #copyWidget()
	 */
	@Override
	public AbstractWidget copyAbstractWidget()
	{
		return copyWidget();
	}

	/**
	 * @see #getDescriptor()
	 */
	@Override
	public Nameable getNameable()
	{
		return getDescriptor();
	}

	/**
	 * @see #copyWidget()
	 */
	@Override
	public Widget copyAsWidget()
	{
		return copyWidget();
	}

	/**
	 * @see #getDescriptor()
	 */
	@Override
	public Resettable getResettable()
	{
		return getDescriptor();
	}

	/**
	 * @see #copyWidget()
	 */
	@Override
	public Transferable copyTransferable()
	{
		return copyWidget();
	}

	/**
	 * @see #copyWidget()
	 */
	@Override
	public DeviceContext copyDeviceContext()
	{
		return copyWidget();
	}

	/**
	 * @see #getDescriptor()
	 */
	@Override
	public Environment getEnvironment()
	{
		return getDescriptor();
	}

	/**
	 * Just calls {@link #copyWidget()}
	 *
	 * @return The clone
	 */

	@Override
	public Object clone()
	{
		return copyWidget();
	}
}
