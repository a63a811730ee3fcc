/*
 * Singleton field descriptor for slot and scene properties, with a fixed name and id. It takes its
 * fields from the shared properties group, reports SlotSceneState as its value class and stays
 * hidden from exposure.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

public class SlotSceneProperties extends PropertiesBase
{
	public final static SlotSceneProperties INSTANCE = new SlotSceneProperties();

	private SlotSceneProperties()
	{
		super("slot_and_scene_properties",1214);
	}

	@Override
	public void defineFields() {
		addGroup(PropertiesBase.GROUP);
	}

	@Override
	protected void addFields(List fields) {
		super.addFields(fields);
		// Added after the inherited fields, so this key is set once those fields are in place.
		put("not_engine",Boolean.TRUE);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public Class getValueClass() {
		return SlotSceneState.class;
	}

	protected SlotSceneState createState()
	{
		return new SlotSceneState();
	}

	@Override
	public boolean isExposed() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "properties";
	}

	@Override
	protected DeviceContext createContext()
	{
		return createState();
	}

}
