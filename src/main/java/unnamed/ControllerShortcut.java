package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * A shortcut to a controller the user added: the driver it runs (its name and id), which instance of that driver it
 * is when several run, and the name the user gave it. Its fields are reached by id through
 * {@link ControllerShortcutDescriptor}.
 */
public class ControllerShortcut extends ModelObject {
	String name = "";
	String driverName;
	UUID driverId;
	int instanceIndexByDriverId;
	String userDefinedName = "";
	int intProperty;

	private final List nameListeners = new ArrayList();
	private final List driverNameListeners = new ArrayList();
	private final List userDefinedNameListeners = new ArrayList();
	private final List instanceIndexByDriverIdListeners = new ArrayList();

	@Override
	public Object getDescriptor() {
		return ControllerShortcutDescriptor.INSTANCE;
	}

	/** The value of the base type's int field (id 14). */
	public int getIntProperty() {
		return intProperty;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		if (!Objects.equals(this.name, name)) {
			this.name = name;
			fire(nameListeners, name);
		}
	}

	public void addNameListener(Listener2 listener) {
		nameListeners.add(listener);
	}

	public void removeNameListener(Listener2 listener) {
		nameListeners.remove(listener);
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		assert DescriptorChecks.check(ControllerShortcutDescriptor.INSTANCE.getDriverName().isValid(driverName));
		updateDriverName(driverName);
	}

	/** Takes the value as read or as sent by another part; listeners hear of it only if it changed. */
	public void updateDriverName(String driverName) {
		if (!Objects.equals(this.driverName, driverName)) {
			this.driverName = driverName;
			fire(driverNameListeners, driverName);
		}
	}

	public void addDriverNameListener(Listener2 listener) {
		driverNameListeners.add(listener);
	}

	public void removeDriverNameListener(Listener2 listener) {
		driverNameListeners.remove(listener);
	}

	public UUID getDriverId() {
		return driverId;
	}

	public String getUserDefinedName() {
		return userDefinedName;
	}

	public void setUserDefinedName(String userDefinedName) {
		assert DescriptorChecks.check(ControllerShortcutDescriptor.INSTANCE.getUserDefinedName().isValid(userDefinedName));
		updateUserDefinedName(userDefinedName);
	}

	public void updateUserDefinedName(String userDefinedName) {
		if (!Objects.equals(this.userDefinedName, userDefinedName)) {
			this.userDefinedName = userDefinedName;
			fire(userDefinedNameListeners, userDefinedName);
		}
	}

	public void addUserDefinedNameListener(Listener2 listener) {
		userDefinedNameListeners.add(listener);
	}

	public void removeUserDefinedNameListener(Listener2 listener) {
		userDefinedNameListeners.remove(listener);
	}

	/** Which of the shortcuts of the same driver this one is, counted from 0. */
	public int getInstanceIndexByDriverId() {
		return instanceIndexByDriverId;
	}

	public void setInstanceIndexByDriverId(int index) {
		assert DescriptorChecks.check(ControllerShortcutDescriptor.INSTANCE.getInstanceIndexByDriverId().isValid(index));
		updateInstanceIndexByDriverId(index);
	}

	public void updateInstanceIndexByDriverId(int index) {
		if (instanceIndexByDriverId != index) {
			instanceIndexByDriverId = index;
			fire(instanceIndexByDriverIdListeners, index);
		}
	}

	public void addInstanceIndexByDriverIdListener(Listener2 listener) {
		instanceIndexByDriverIdListeners.add(listener);
	}

	public void removeInstanceIndexByDriverIdListener(Listener2 listener) {
		instanceIndexByDriverIdListeners.remove(listener);
	}

	private static void fire(List listeners, Object newValue) {
		for (Object listener : listeners.toArray())
			((Listener2) listener).eventOccurred(newValue);
	}
}
