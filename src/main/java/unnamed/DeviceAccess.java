/*
 * Exposes a core device and the session, returned as an EnumItemContainer.
 */
package unnamed;

import com.drarovan.ramona.core.CoreDevice;

public interface DeviceAccess {

	public CoreDevice getCoreDevice();

	public EnumItemContainer getSession();
}
