/*
 * Type descriptor for LoopRegionSelectionEditor, registered as
 * loop_region_selection_properties_widget with key 2691 under DetailWidgetType.BASE_TYPE in
 * core/detail_editor. It is concrete and adds no fields.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class LoopRegionSelectionWidgetType extends DetailWidgetType
{
	private LoopRegionSelectionWidgetType()
	{
		super("loop_region_selection_properties_widget", 2691);
	}

	@Override
	public void initSupertypes()
	{
		super.addSupertype(DetailWidgetType.BASE_TYPE);
	}

	@Override
	protected void buildFields(List parent)
	{
		super.buildFields(parent);
	}

	@Override
	public void finishSetup()
	{
		super.finishSetup();
	}

	@Override
	public Class getInstanceClass()
	{
		return LoopRegionSelectionEditor.class;
	}

	protected LoopRegionSelectionEditor newEditor()
	{
		// Uses the bare constructor, so the editor has not run initialize or completeSetup as
		// create does. Both createEditor and createDefault return such an editor.
		return new LoopRegionSelectionEditor();
	}

	@Override
	public boolean isAbstractType()
	{
		return false;
	}

	@Override
	public String getCategory()
	{
		return "core/detail_editor";
	}

	/**
	 * Creates a default instance of Editor
	 */
	@Override
	protected Editor createEditor()
	{
		return newEditor();
	}

	/**
	 * Creates a default instance of DeviceContext
	 */
	@Override
	protected DeviceContext createDefault()
	{
		return newEditor();
	}

	public static final LoopRegionSelectionWidgetType INSTANCE = new LoopRegionSelectionWidgetType();

}
