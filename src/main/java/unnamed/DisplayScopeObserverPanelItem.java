/*
 * Describes one widget type, registered under the string and number passed to the base
 * constructor, whose instances are DisplayScopeWidget objects made through createWidget. It names
 * the resource path for the widget and builds, on demand, one shared "item" component setting
 * marked with the "not_engine" attribute.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

public class DisplayScopeObserverPanelItem extends WidgetDescriptor
{
	private DisplayScopeObserverPanelItem()
	{
		super("display_scope_observer_panel_item_widget", 2841);
	}

	@Override
	public void registerParents()
	{
		addParent(WidgetDescriptor.BASE);
	}

	@Override
	protected void collectHierarchy(List heirarchy)
	{
		super.collectHierarchy(heirarchy);
	}

	@Override
	public void initMembers()
	{
		super.initMembers();
	}

	@Override
	public Class getWidgetClass()
	{
		return DisplayScopeWidget.class;
	}

	protected DisplayScopeWidget createWidget()
	{
		return new DisplayScopeWidget();
	}

	@Override
	public boolean isAbstract()
	{
		return false;
	}

	@Override
	public String getResourcePath()
	{
		return "core/device/panel/display";
	}

	@Override
	protected DeviceContext newInstance()
	{
		// Delegates to createWidget, so a subclass overriding createWidget changes what every new
		// instance is.
		return createWidget();
	}

	/**
	 * The constructor is private, so this is the only descriptor object, and the item setting uses
	 * it as its owner.
	 */
	public static final DisplayScopeObserverPanelItem INSTANCE = new DisplayScopeObserverPanelItem();

	private static ComponentSetting descriptor = null;

	/**
	 * Lazily creates the "item" component setting.
	 */

	@Override
	public ComponentSetting getItemSetting()
	{
		// The field is static, so the setting is built on the first call and the same object is
		// returned afterwards.
		if (descriptor == null)
		{
			descriptor = new ItemComponentSetting("item", 8934, INSTANCE,
					"float_core.display_scope_observer_panel_item", "item", false, 264);
			descriptor.setAttribute("not_engine", Boolean.TRUE);
		}
		assert(Invariants.holds(descriptor != null));
		return descriptor;
	}
}
