/*
 * Eagerly created singleton field descriptor for sidechain routing, with a fixed name and id. It
 * takes its fields from the sidechain routing group, reports RoutingState as its value class,
 * supports routing and is hidden from exposure.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

public class AudioSidechainRouting extends SidechainRoutingComponent
{
	/**
	 * Built once at class initialisation through the private constructor; subclasses pass their
	 * own name and id to the protected one.
	 */
	public final static AudioSidechainRouting INSTANCE11 = new AudioSidechainRouting();

	private AudioSidechainRouting()
	{
		super("audio_sidechain_routing_component",857);
	}

	protected AudioSidechainRouting(String name, int id)
	{
		super(name,id);
	}

	@Override
	public void defineFields() {
		addGroup(SidechainRoutingComponent.INSTANCE);
	}

	@Override
	protected void addFields(List fields) {
		super.addFields(fields);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public Class getValueClass() {
		return RoutingState.class;
	}

	protected RoutingState createState()
	{
		return new RoutingState();
	}

	@Override
	public boolean supportsRouting() {
		return true;
	}

	public RoutingState getState()
	{
		// context() goes through this static factory, while createContext builds its state with
		// the overridable instance method createState.
		return RoutingState.createState();
	}

	@Override
	public boolean isExposed() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "routing";
	}

	@Override
	public DeviceContext context() {
		return getState();
	}

	@Override
	protected DeviceContext createContext()
	{
		return createState();
	}

}
