/*
 * Shared base for the loop region selection editor. Each type getter returns
 * LoopRegionSelectionWidgetType.INSTANCE. Each copy method, clone included, returns the copy made
 * by toEditor, so one descriptor and one copy path serve every inherited interface.
 */
package unnamed;

import com.drarovan.ramona.core.Copier;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;

public abstract class LoopRegionSelectionBase extends DetailWidget implements LoopRegionSelectionPanelBase
{
	protected LoopRegionSelectionBase()
	{
	}

	/**
	 * Empty hook that LoopRegionSelectionEditor.initialize calls after initModel.
	 */
	protected final void init()
	{
	}

	public LoopRegionSelectionEditor toEditor()
	{
		// Works only when this object is a LoopRegionSelectionEditor, otherwise the cast throws
		// ClassCastException. The object is passed to a new Copier and the result is cast back.
		return (LoopRegionSelectionEditor) new Copier().copy(
			((LoopRegionSelectionEditor) this));
	}

	public LoopRegionSelectionWidgetType toWidgetType()
	{
		return LoopRegionSelectionWidgetType.INSTANCE;
	}


	@Override
	public void checkInvariants() throws InvariantFailedException
	{
		// Adds no checks beyond the superclass.
		super.checkInvariants();
	}

	@Override
	public Host getHostType()
	{
		return toWidgetType();
	}

	@Override
	public ModelContext copyAsModel()
	{
		return toEditor();
	}

	@Override
	public DetailWidgetType getDetailWidgetType()
	{
		return toWidgetType();
	}

	@Override
	public DetailWidget copyAsDetailWidget()
	{
		return toEditor();
	}

	@Override
	public PanelType getPanelType()
	{
		return toWidgetType();
	}

	@Override
	public Panel copyAsPanel()
	{
		return toEditor();
	}

	@Override
	public EditorType getEditorType()
	{
		return toWidgetType();
	}

	@Override
	public Editor copyAsEditor()
	{
		return toEditor();
	}

	@Override
	public Lockable getLockableType()
	{
		return toWidgetType();
	}

	@Override
	public Copyable copyAsCopyable()
	{
		return toEditor();
	}

	@Override
	public Nameable getNameableType()
	{
		return toWidgetType();
	}

	@Override
	public Widget copyAsWidget()
	{
		return toEditor();
	}

	@Override
	public Resettable getResettableType()
	{
		return toWidgetType();
	}

	@Override
	public Transferable copyAsTransferable()
	{
		return toEditor();
	}

	@Override
	public DeviceContext copyAsDeviceContext()
	{
		return toEditor();
	}

	@Override
	public Environment getEnvironment()
	{
		return toWidgetType();
	}

	@Override
	public Object clone()
	{
		// Returns an editor copy through toEditor instead of using Object.clone.
		return toEditor();
	}

}
