/*
 * Describes the fields of ControllerShortcut to a generic model layer. Its four own fields each
 * get a lazily built static descriptor with a numeric id, and typed methods map that id onto the
 * shortcut's matching getter, setter, update method or listener add and remove calls. Callers that
 * hold only a ModelObject, DeviceContext or ModelContext reach the typed methods through the
 * overloads at the bottom, which cast to ControllerShortcut and forward. Each typed method
 * switches on the id, handles the ids this class owns, and passes every other id to the
 * superclass, so inherited fields keep working. collectFields adds the four descriptors after the
 * parent's, and setup registers this descriptor with ModelObjectDescriptor.BASE_INSTANCE.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

import java.util.List;
import java.util.UUID;

public class ControllerShortcutDescriptor extends ModelObjectDescriptor {

	/**
	 * Shared singleton passed as the owner of every field descriptor built below. Static
	 * initializers run in textual order, so this runs before the four fields are set to null. Any
	 * of them assigned while INSTANCE is being constructed is cleared again and rebuilt on the
	 * next getter call.
	 */
	public static final ControllerShortcutDescriptor INSTANCE = new ControllerShortcutDescriptor();
	private static StringFieldDescriptor driverName = null;
	private static UuidFieldDescriptor driverId = null;
	private static IntFieldDescriptor instanceIndexByDriverId = null;
	private static StringFieldDescriptor userDefinedName = null;

	/**
	 * Private so the singleton is the only plain instance. The protected constructor lets
	 * subclasses pass their own name and id.
	 */
	private ControllerShortcutDescriptor() {
		this("controller_shortcut", 1574);
	}

	protected ControllerShortcutDescriptor(String s, int i) {
		super(s, i);
	}

	@Override
	public void setup() {
		register(ModelObjectDescriptor.BASE_INSTANCE);
	}

	@Override
	protected void collectFields(List list) {
		// Parent fields are collected first, then this class's four fields are appended in a fixed
		// order.
		super.collectFields(list);
		addField(getDriverName(), list);
		addField(getDriverId(), list);
		addField(getInstanceIndexByDriverId(), list);
		addField(getUserDefinedName(), list);
		// Stores the flag as a descriptor property, not as a field on each shortcut.
		addProperty("not_engine", Boolean.TRUE);
	}

	@Override
	public void reset() {
		super.reset();
	}

	@Override
	public Class getTargetClass() {
		return ControllerShortcut.class;
	}

	public StringFieldDescriptor getDriverName() {
		// Built on first use, not at class load, so the descriptor exists only once some caller
		// asks for it. The assert after it only runs when assertions are enabled with -ea.
		if (driverName == null)
			driverName = new StringFieldDescriptor("driver_name", 5712, INSTANCE, null,
					null, 0, 0x7fffffff, 394);
		assert DescriptorChecks.check(driverName != null);
		return driverName;
	}

	public UuidFieldDescriptor getDriverId() {
		if (driverId == null)
			driverId = new UuidFieldDescriptor("driver_id", 5709, INSTANCE, null, 264);
		assert DescriptorChecks.check(driverId != null);
		return driverId;
	}

	public IntFieldDescriptor getInstanceIndexByDriverId() {
		if (instanceIndexByDriverId == null)
			instanceIndexByDriverId = new IntFieldDescriptor(
					"instance_index_by_driver_id", 5710, INSTANCE, null,
					394, 0x80000000, 0x7fffffff);
		assert DescriptorChecks.check(instanceIndexByDriverId != null);
		return instanceIndexByDriverId;
	}

	public StringFieldDescriptor getUserDefinedName() {
		if (userDefinedName == null)
			userDefinedName = new StringFieldDescriptor("user_defined_name", 12130,
					INSTANCE, "", null, 0, 0x7fffffff, 394);
		assert DescriptorChecks.check(userDefinedName != null);
		return userDefinedName;
	}

	/**
	 * Writes the raw field directly, without the setter, so no listener is called. This differs
	 * from setIntValue and setIntIndex, which go through the shortcut's own methods.
	 */
	protected void setIntField(ControllerShortcut shortcut, int i, int j) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5710:
			shortcut.instanceIndexByDriverId = j;
			return;
		default:
			super.setIntField(shortcut, i, j);
			break;
		}
	}

	public int getIntValue(ControllerShortcut shortcut, int i) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		// Id 14 is only read here; the int setters in this class do not handle it, so writes to it
		// go to the superclass.
		case 14:
			return shortcut.getIntProperty();
		case 5710: // Instance index by driver id
			return shortcut.getInstanceIndexByDriverId();
		default:
			// The cast chooses the superclass's DeviceContext overload for ids this class does not
			// own.
			return super.getIntValue((DeviceContext) shortcut, i);
		}
	}

	public void setIntValue(ControllerShortcut shortcut, int i, int j) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5710:
			shortcut.setInstanceIndexByDriverId(j);
			return;

		default:
			super.setIntIndex(shortcut, i, j);
			break;
		}
	}

	public void setIntIndex(ControllerShortcut shortcut, int i, int j) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5710:
			shortcut.updateInstanceIndexByDriverId(j);
			return;

		default:
			super.setIntValue(shortcut, i, j);
			break;
		}
	}

	/**
	 * Adds a listener for id 5710; setListenerTarget below removes one for the same id.
	 */
	public void setListener(ControllerShortcut shortcut, int i, Listener2 listener) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5710:
			shortcut.addInstanceIndexByDriverIdListener(listener);
			return;

		default:
			super.setListener(shortcut, i, listener);
			break;
		}
	}

	public void setListenerTarget(ControllerShortcut shortcut, int i, Listener2 listener) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5710:
			shortcut.removeInstanceIndexByDriverIdListener(listener);
			return;

		default:
			super.setListenerTarget(shortcut, i, listener);
			break;
		}
	}

	/**
	 * Direct field writes for the two string fields this class owns. For example, id 12130 stores
	 * s straight into userDefinedName and skips setUserDefinedName. Id 5686 is not handled here
	 * and goes to the superclass.
	 */
	protected void setStringField(ControllerShortcut shortcut, int i, String s) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5712:
			shortcut.driverName = s;
			return;

		case 12130:
			shortcut.userDefinedName = s;
			return;

		default:
			super.setStringField(shortcut, i, s);
			break;
		}
	}

	/**
	 * Trace: getStringValue(object, 12130) casts object to ControllerShortcut, matches case 12130,
	 * and returns shortcut.getUserDefinedName(). An id such as 5709 matches no case and falls to
	 * super.getStringValue.
	 */
	public String getStringValue(ControllerShortcut shortcut, int i) {

		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5686:
			return shortcut.getName();
		case 5712:
			return shortcut.getDriverName();
		case 12130:
			return shortcut.getUserDefinedName();
		default:
			return super.getStringValue(shortcut, i);
		}
	}

	/**
	 * Unlike setStringField, this also handles id 5686, writing the name through setName.
	 */
	public void setStringValue(ControllerShortcut shortcut, int i, String s) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5686:
			shortcut.setName(s);
			return;
		case 5712:
			shortcut.setDriverName(s);
			return;
		case 12130:

			shortcut.setUserDefinedName(s);
			return;
		default:
			super.setStringValue(shortcut, i, s);
			break;
		}
	}

	/**
	 * Routes ids 5712 and 12130 to the shortcut's update methods. Id 5686 is not handled here, so
	 * it reaches the superclass.
	 */
	public void setStringOther(ControllerShortcut shortcut, int i, String s) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5712:
			shortcut.updateDriverName(s);
			return;

		case 12130:
			shortcut.updateUserDefinedName(s);
			return;

		default:
			super.setStringOther(shortcut, i, s);
			break;
		}
		return;
	}

	/**
	 * Despite the name, every handled case removes a listener: name, driver name or user-defined
	 * name.
	 */
	public void setEventValue(ControllerShortcut shortcut, int i, Listener2 listener) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5686:
			shortcut.removeNameListener(listener);
			return;

		case 5712:
			shortcut.removeDriverNameListener(listener);

			return;
		case 12130:

			shortcut.removeUserDefinedNameListener(listener);
			return;
		default:
			super.setEventValue(shortcut, i, listener);
			break;
		}
	}

	/**
	 * The counterpart of setEventValue: each handled id adds the listener instead of removing it.
	 */
	public void setEventTarget(ControllerShortcut shortcut, int i, Listener2 listener) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5686: {
			shortcut.addNameListener(listener);
			return;
		}
		case 5712: {
			shortcut.addDriverNameListener(listener);
			return;
		}
		case 12130: {
			shortcut.addUserDefinedNameListener(listener);
			return;
		}
		default:
			super.setEventTarget(shortcut, i, listener);
			break;
		}
	}

	/**
	 * Writes driverId directly, with no setter call. A null uuid is passed through unchecked.
	 */
	protected void setUuidField(ControllerShortcut shortcut, int i, UUID uuid) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {

		case 5709:
			shortcut.driverId = uuid;
			return;

		default:
			super.setUuidField(shortcut, i, uuid);
			break;
		}
	}

	/**
	 * driver_id (5709) is the only UUID field this class owns; all other ids go to the superclass.
	 */
	public UUID getUuidValue(ControllerShortcut shortcut, int i) {
		assert DescriptorChecks.check(shortcut != null);
		assert DescriptorChecks.check(i != 0);
		switch (i) {
		case 5709:
			return shortcut.getDriverId();

		default:
			return super.getUuidValue(shortcut, i);
		}
	}

	/**
	 * The bridge overloads from here down cast their argument to ControllerShortcut. Passing any
	 * other ModelObject, DeviceContext or ModelContext throws ClassCastException before any field
	 * is touched.
	 */
	@Override
	public void setEventTarget(ModelObject object, int i, Listener2 listener) {
		setEventTarget((ControllerShortcut) object, i, listener);

	}

	@Override
	public void setEventValue(ModelObject object, int i, Listener2 listener) {
		setEventValue((ControllerShortcut) object, i, listener);

	}

	@Override
	public void setStringOther(ModelObject object, int i, String s) {
		setStringOther((ControllerShortcut) object, i, s);

	}

	@Override
	public void setStringValue(ModelObject object, int i, String s) {
		setStringValue((ControllerShortcut) object, i, s);

	}

	@Override
	public String getStringValue(ModelObject object, int i) {
		return getStringValue((ControllerShortcut) object, i);
	}

	@Override
	protected void setStringField(ModelObject object, int i, String s) {
		setStringField((ControllerShortcut) object, i, s);

	}

	@Override
	protected void setIntField(DeviceContext deviceContext, int i, int j) {
		setIntField((ControllerShortcut) deviceContext, i, j);

	}

	@Override
	public int getIntValue(DeviceContext deviceContext, int i) {
		return getIntValue((ControllerShortcut) deviceContext, i);
	}

	@Override
	protected void setUuidField(ModelContext modelcontext, int i,
			UUID uuid) {
		setUuidField((ControllerShortcut) modelcontext, i,
				uuid);

	}

	@Override
	public UUID getUuidValue(ModelContext modelcontext, int i) {
		return getUuidValue((ControllerShortcut) modelcontext, i);
	}

	@Override
	public void setEventTarget(ModelContext modelcontext, int i,
			Listener2 listener) {
		setEventTarget((ControllerShortcut) modelcontext, i,
				listener);

	}

	@Override
	public void setEventValue(ModelContext modelcontext, int i,
			Listener2 listener) {
		setEventValue((ControllerShortcut) modelcontext, i, listener);

	}

	@Override
	public void setStringOther(ModelContext modelcontext, int i,
			String s) {
		setStringOther((ControllerShortcut) modelcontext, i, s);

	}

	@Override
	public void setStringValue(ModelContext modelcontext, int i,
			String s) {
		setStringValue((ControllerShortcut) modelcontext, i, s);

	}

	@Override
	protected void setStringField(ModelContext modelcontext, int i,
			String s) {
		setStringField((ControllerShortcut) modelcontext, i, s);

	}

	@Override
	public String getStringValue(ModelContext modelcontext, int i) {
		return getStringValue((ControllerShortcut) modelcontext, i);
	}

	@Override
	public void setListenerTarget(ModelContext modelcontext,
			int i, Listener2 listener) {
		setListenerTarget((ControllerShortcut) modelcontext, i, listener);

	}

	@Override
	public void setListener(ModelContext modelcontext, int i,
			Listener2 listener) {
		setListener((ControllerShortcut) modelcontext, i, listener);

	}

	@Override
	public void setIntValue(ModelContext modelcontext, int i, int j) {
		setIntIndex((ControllerShortcut) modelcontext, i, j);

	}

	@Override
	public void setIntIndex(ModelContext modelcontext, int i, int j) {
		setIntValue((ControllerShortcut) modelcontext, i, j);

	}

	@Override
	protected void setIntField(ModelContext modelcontext, int i,
			int j) {
		setIntField((ControllerShortcut) modelcontext, i, j);

	}

	@Override
	public int getIntValue(ModelContext modelcontext, int i) {
		return getIntValue((ControllerShortcut) modelcontext, i);

	}

}
