/*
 * Builds a browser folder that holds either the user's or the system's plug-in presets, as chosen
 * by one flag, and answers preset lookups against it. create sets the name and the flag and then
 * populates the children. Inserted plug-in presets are filed into vendor folders. Lookups,
 * iteration and insertion treat every child as a PresetSource.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

public class PresetLibrary extends BrowserFolder implements PresetSource, LibraryEntry
{

	public static PresetLibrary create(boolean z)
	{
		PresetLibrary lj = new PresetLibrary();
		// initialize sets the name and the flag before populate fills the children.
		lj.initialize(z);
		lj.populate();
		assert FloatLibrary.isAvailable(lj.isPopulated());
		return lj;
	}

	protected PresetLibrary()
	{
	}

	protected final void initialize(boolean z)
	{
		super.setName(z ? "My Plug-in Presets" : "System Plug-in Presets");
		setUserPresets(z);
	}

	@Override
	public File getFile()
	{
		return null;
	}

	@Override
	public String getIconPath()
	{
		return "browser/library_content.svg";
	}

	public PresetLibrary copy()
	{
		// A copy is a freshly created and populated library with the same flag, not a clone of the
		// current children.
		return create(userPresets);
	}

	@Override
	public ItemFilter getFilter(MediaLibrary c)
	{
		// The filter matches items whose user-preset or system-preset attribute equals true,
		// depending on which library this is.
		return ItemFilter.FACTORY.create(userPresets ? UserPresetAttribute.get().compare(Comparison.EQUALS, true) : SystemPresetAttribute.get().compare(Comparison.EQUALS, true));
	}

	public SortableItem findPreset(PresetReference reference)
	{
		// References that are not plug-in preset references, or that belong to the other library,
		// are rejected at once without scanning.
		if(!(reference instanceof PluginPresetReference))
			return null;
		PluginPresetReference pluginReference = (PluginPresetReference)reference;
		if(pluginReference.isUserPreset() != userPresets)
			return null;
		for(int i = 0; i < getChildCount(); i++)
		{
			BrowserItem child = getChild(i);
			assert Assertions2.check(child instanceof PresetSource);
			// Children are searched in order and the first match wins; children that are not a
			// PresetSource are skipped when assertions are off.
			if(child instanceof PresetSource)
			{
				BrowserMatch match = ((PresetSource)child).find(reference);
				if(match != null)
					return (SortableItem)match;
			}
		}

		return null;
	}

	@Override
	public void forEachItem(Consumer consumer)
	{
		for(BrowserItem i : (List<BrowserItem>)getChildren())
			((PresetSource)i).forEachItem(consumer);

	}

	@Override
	public void add(BrowserItem i, int index)
	{
		assert Assertions2.check(i instanceof PresetSource);
		super.add(i, index);
	}

	@Override
	public BrowserItem insert(BrowserItem i, boolean z)
	{
		assert Assertions2.check(i instanceof PresetSource);
		if(i instanceof PluginPresetItem)
		{
			// plug-in presets are grouped into one folder per vendor
			String s = ((PluginPresetItem)i).getPlugin().getVendor();
			// An empty vendor name is filed under a shared fallback name instead.
			if(s.isEmpty())
				s = "Any Vendor";
			// getOrAddChild is given a new VendorFolder for the vendor name and returns the child
			// folder that receives the insert.
			VendorFolder lw = (VendorFolder)super.getOrAddChild((BrowserItem)VendorFolder.create(s));
			return lw.insert(i, z);
		} else
		{
			return super.insert(i, z);
		}
	}

	@Override
	public LibraryNode getLibraryItem()
	{
		return copy();
	}

	@Override
	public BrowserItem getItem()
	{
		return copy();
	}

	@Override
	public BrowserMatch find(PresetReference reference)
	{
		return findPreset(reference);
	}
}
