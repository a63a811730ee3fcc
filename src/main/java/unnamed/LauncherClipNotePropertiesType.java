/*
 * Type descriptor registered as launcher_clip_note_properties with key 852, a subtype of
 * PropertiesType.BASE_TYPE whose instances are LauncherClipNoteProperties. It adds no fields of
 * its own and marks itself not_engine. INSTANCE is the shared descriptor, and the protected
 * constructor lets subclasses pass their own name and key.
 */
package unnamed;

import java.util.List;

public class LauncherClipNotePropertiesType extends PropertiesType
{
	private LauncherClipNotePropertiesType()
	{
		super("launcher_clip_note_properties", 852);
	}

	protected LauncherClipNotePropertiesType(String type, int finalTypeKey)
	{
		super(type, finalTypeKey);
	}

	@Override
	public void initSupertypes()
	{
		addSupertype(PropertiesType.BASE_TYPE);
	}

	@Override
	protected void buildFields(List parent)
	{
		super.buildFields(parent);
		setAttribute("not_engine", Boolean.TRUE);
	}

	@Override
	public void finishSetup()
	{
		super.finishSetup();
	}

	@Override
	public Class getInstanceClass()
	{
		return LauncherClipNoteProperties.class;
	}

	@Override
	public String getCategory()
	{
		return "properties";
	}

	public static final LauncherClipNotePropertiesType INSTANCE =
		new LauncherClipNotePropertiesType();

}
