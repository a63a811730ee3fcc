package unnamed;

import com.drarovan.ramona.core.CoreDevice;

public interface DeviceAccess extends ModelObject {

	public CoreDevice getCoreDevice();

	public EnumItemContainer getSession();
}
