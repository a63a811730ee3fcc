/*
 * Supplies the ClassDescriptor for GridPreset objects, with kind "preset" and one list field, id
 * 6726, whose elements are named "auxiliary_device". A single shared instance is registered as
 * "auxiliary_device_grid_preset" with number 1885, and populate attaches the list field and flags
 * the class not_engine. Each list operation arrives either through the DataObject overrides at the
 * end, which cast the object to GridPreset, or straight through the typed methods. Every typed
 * method switches on the field id, serves 6726 from the preset's own list members, and hands any
 * other id to ClassDescriptor.
 */
package unnamed;

import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class AuxiliaryDeviceGridPreset extends ClassDescriptor
{
    /**
     * Built once by the private constructor. getAuxiliaryDevices passes it as the owner of the
     * list field, so instances made through the protected constructor share that same field
     * object.
     */
    public static final AuxiliaryDeviceGridPreset INSTANCE;
    /**
     * Static, so one ListFieldDescriptor serves this class and every subclass. It stays null until
     * the first getAuxiliaryDevices call builds it.
     */
    private static ListFieldDescriptor auxiliaryDevices;
    static final boolean assertionsDisabled;
    
    static {
        assertionsDisabled = !AuxiliaryDeviceGridPreset.class.desiredAssertionStatus();
        INSTANCE = new AuxiliaryDeviceGridPreset();
        // Runs after INSTANCE is built, so any list field made while constructing INSTANCE is
        // dropped here and rebuilt by the next getAuxiliaryDevices call.
        AuxiliaryDeviceGridPreset.auxiliaryDevices = null;
    }
    
    private AuxiliaryDeviceGridPreset() {
        // Private, so outside code reaches this descriptor only through INSTANCE. Subclasses use
        // the protected constructor to pass their own name and number.
        super("auxiliary_device_grid_preset", 1885);
    }
    
    protected AuxiliaryDeviceGridPreset(final String s, final int n) {
        super(s, n);
    }
    
    @Override
    public void setupDefaults() {
        this.setDefault(ClassDescriptor.DEFAULTS);
    }
    
    @Override
    protected void populate(final List list) {
        // Superclass entries go in first. The getAuxiliaryDevices call here also builds the list
        // field if no earlier call has done so.
        super.populate(list);
        this.attach(this.getAuxiliaryDevices(), list);
        // The class gets the same not_engine flag that getAuxiliaryDevices gives the list field.
        this.setProperty("not_engine", Boolean.TRUE);
    }
    
    @Override
    public void close() {
        super.close();
    }
    
    @Override
    public Class getTargetClass() {
        // The typed list methods and the casts in the DataObject overrides depend on objects of
        // this class being GridPreset.
        return GridPreset.class;
    }
    
    @Override
    public String getKind() {
        return "preset";
    }
    
    // Field 6726 is the list of auxiliary devices; it is created lazily.
    public ListFieldDescriptor getAuxiliaryDevices() {
        // The field is built with name "auxiliary_devices" and the id 6726 matched by every switch
        // below. Its owner is INSTANCE, and it is an object list of strong references whose
        // element name is "auxiliary_device".
        if (AuxiliaryDeviceGridPreset.auxiliaryDevices == null) {
            (AuxiliaryDeviceGridPreset.auxiliaryDevices = new ListFieldDescriptor("auxiliary_devices", 6726, AuxiliaryDeviceGridPreset.INSTANCE, FieldTypes.OBJECT_LIST, ReferenceStrength.STRONG, "auxiliary_device", 0, null, 392)).setProperty("not_engine", Boolean.TRUE);
        }
        // Checked only when assertions are enabled for this class; with them off, the field is
        // returned without the check.
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(AuxiliaryDeviceGridPreset.auxiliaryDevices != null)) {
            throw new AssertionError();
        }
        return AuxiliaryDeviceGridPreset.auxiliaryDevices;
    }
    
    /**
     * For 6726 the preset keeps the caller's list object itself, not a copy, by direct assignment
     * to preset.items; any other id goes to ClassDescriptor.
     */
    protected void setItems(final GridPreset preset, final int n, final List items) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        // Id 0 is rejected only when assertions are enabled; with them off, id 0 falls to the
        // default branch and reaches the superclass. The same holds in every typed method below.
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                preset.items = items;
                break;
            }
            default: {
                super.setItems(preset, n, items);
                break;
            }
        }
    }
    
    /**
     * For 6726 the list is read through preset.getItems() rather than the items field that
     * setItems writes; other ids defer to the superclass.
     */
    public List getItems(final GridPreset preset, final int n) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                return preset.getItems();
            }
            default: {
                return super.getItems(preset, n);
            }
        }
    }
    
    /**
     * The count for 6726 comes from preset.getCount(), and for any other id from the superclass.
     */
    public int getCount(final GridPreset preset, final int n) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                return preset.getCount();
            }
            default: {
                return super.getCount(preset, n);
            }
        }
    }
    
    /**
     * Only n2 >= 0 is asserted here, so the upper bound on the position is left to
     * preset.getContext or the superclass.
     */
    public DeviceContext getContext(final GridPreset preset, final int n, final int n2) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n2 >= 0)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                return preset.getContext(n2);
            }
            default: {
                return super.getContext(preset, n, n2);
            }
        }
    }
    
    /**
     * For 6726 the context must be an AuxiliaryDevice, or the cast throws ClassCastException; it
     * is then passed to preset.indexOf as a ListItem. Other ids pass the context uncast to the
     * superclass.
     */
    public int indexOf(final GridPreset preset, final int n, final DeviceContext deviceContext) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(deviceContext != null)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                return preset.indexOf((ListItem)(AuxiliaryDevice)deviceContext);
            }
            default: {
                return super.indexOf(preset, n, deviceContext);
            }
        }
    }
    
    /**
     * Inserts at position n2, asserted non-negative. For 6726 only, a context that is not an
     * AuxiliaryDevice throws ClassCastException before anything is inserted.
     */
    protected void insert(final GridPreset preset, final int n, final DeviceContext deviceContext, final int n2) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(deviceContext != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n2 >= 0)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                preset.insert((AuxiliaryDevice)deviceContext, n2);
                return;
            }
            default: {
                super.insert(preset, n, deviceContext, n2);
                return;
            }
        }
    }
    
    /**
     * Works like insert but forwards the boolean to the three-argument preset.insert; for other
     * ids the flag goes on to super.insertWithFlag.
     */
    protected void insertWithFlag(final GridPreset preset, final int n, final DeviceContext deviceContext, final int n2, final boolean b) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(deviceContext != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n2 >= 0)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                preset.insert((AuxiliaryDevice)deviceContext, n2, b);
                return;
            }
            default: {
                super.insertWithFlag(preset, n, deviceContext, n2, b);
                return;
            }
        }
    }
    
    /**
     * Field 6726 is emptied through preset.clear(); any other id is cleared by the superclass.
     */
    protected void clear(final GridPreset preset, final int n) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                preset.clear();
                return;
            }
            default: {
                super.clear(preset, n);
                return;
            }
        }
    }
    
    /**
     * The listener must be non-null when assertions are on. For 6726 it goes to
     * preset.addListener, which takes no field id.
     */
    protected void addListener(final GridPreset preset, final int n, final ListChangeListener listChangeListener) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(listChangeListener != null)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                preset.addListener(listChangeListener);
                return;
            }
            default: {
                super.addListener(preset, n, listChangeListener);
                return;
            }
        }
    }
    
    /**
     * Mirrors addListener, so a listener added under 6726 is removed by calling this with 6726 as
     * well.
     */
    protected void removeListener(final GridPreset preset, final int n, final ListChangeListener listChangeListener) {
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(preset != null)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(n != 0)) {
            throw new AssertionError();
        }
        if (!AuxiliaryDeviceGridPreset.assertionsDisabled && !ModelAssertions.checkCodeGen(listChangeListener != null)) {
            throw new AssertionError();
        }
        switch (n) {
            case 6726: {
                preset.removeListener(listChangeListener);
                return;
            }
            default: {
                super.removeListener(preset, n, listChangeListener);
                return;
            }
        }
    }
    
    // The overrides below dispatch the generic object calls to the typed variants above.
    @Override
    protected void removeListener(final DataObject object, final int n, final ListChangeListener listChangeListener) {
        // An object that is not a GridPreset throws ClassCastException here, before any id check
        // runs; every override below behaves the same way.
        this.removeListener((GridPreset)object, n, listChangeListener);
    }
    
    @Override
    protected void addListener(final DataObject object, final int n, final ListChangeListener listChangeListener) {
        this.addListener((GridPreset)object, n, listChangeListener);
    }
    
    @Override
    protected void clear(final DataObject object, final int n) {
        this.clear((GridPreset)object, n);
    }
    
    @Override
    protected void insertWithFlag(final DataObject object, final int n, final DeviceContext deviceContext, final int n2, final boolean b) {
        this.insertWithFlag((GridPreset)object, n, deviceContext, n2, b);
    }
    
    @Override
    protected void insert(final DataObject object, final int n, final DeviceContext deviceContext, final int n2) {
        this.insert((GridPreset)object, n, deviceContext, n2);
    }
    
    @Override
    public int indexOf(final DataObject object, final int n, final DeviceContext deviceContext) {
        return this.indexOf((GridPreset)object, n, deviceContext);
    }
    
    @Override
    public DeviceContext getContext(final DataObject object, final int n, final int n2) {
        return this.getContext((GridPreset)object, n, n2);
    }
    
    @Override
    public int getCount(final DataObject object, final int n) {
        return this.getCount((GridPreset)object, n);
    }
    
    @Override
    public List getItems(final DataObject object, final int n) {
        return this.getItems((GridPreset)object, n);
    }
    
    @Override
    protected void setItems(final DataObject object, final int n, final List items) {
        this.setItems((GridPreset)object, n, items);
    }
}
