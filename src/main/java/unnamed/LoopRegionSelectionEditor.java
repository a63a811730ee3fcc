/*
 * Detail editor for a LoopRegionSelection: create initializes the model, runs completeSetup and
 * asserts consistency. buildContent lays out one column holding a group for the region and a time
 * field for its length. The inspected and editable objects are both the region.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;

public class LoopRegionSelectionEditor extends LoopRegionSelectionBase implements LoopRegionSelectionPanel
{
	protected LoopRegionSelectionEditor()
	{
	}

	public static LoopRegionSelectionEditor create(LoopRegionSelection property,
		boolean child, Document source)
	{
		LoopRegionSelectionEditor editor = new LoopRegionSelectionEditor();
		editor.initialize(property, child, source);
		editor.completeSetup();
		assert Assertions.verify(editor.isConsistent());
		return editor;
	}

	protected final void initialize(LoopRegionSelection property,
		boolean child, Document source)
	{
		super.initModel(property, child, source);
		init();
	}

	public LoopRegionSelection getRegion()
	{
		// Casts the inspected model set by initModel, so the call throws if that model is not a
		// LoopRegionSelection.
		return (LoopRegionSelection) super.getInspected();
	}

	@Override
	protected void buildContent(LinearLayout layout)
	{
		addChildren(layout, new Widget[] {createChildren()});
	}

	protected Widget createChildren()
	{
		LoopRegionSelection region = getRegion();

		LinearLayout layout = createLayout();

		addChild(layout, createGroup(region, true));

		// The converter comes from the timeline reached through the region's parent node, root and
		// context, so the region must be attached to such a tree.
		TimeConverter converter = region.getParentNode().getRoot().getContext().getTimeline().getTimeConverter();
		TimeFormatter timeClass = new TimeFormatter(converter);
		addChild(layout, createFieldGroup(region, false, new FieldSpec(
			SizeMode.REMAINDER, 2, true, timeClass, region.getLength())));

		return layout;
	}

	@Override
	public Inspectable getInspected()
	{
		return getRegion();
	}

	@Override
	public Editable getEditable()
	{
		return getRegion();
	}
}
