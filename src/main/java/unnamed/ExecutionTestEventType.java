/*
 * Describes the execution_test_event model type as a singleton and gives its events field access
 * by numeric id. Five field descriptors are built lazily in static slots, each tied back to
 * INSTANCE, and collectFields appends them after the parent's fields. The generic Host accessors
 * cast the context to ExecutionTestEvent and hand it to typed switch methods keyed on ids 8574 to
 * 8578. Ids not handled in a switch go back to the parent's methods. The assign methods write
 * fields directly with no change hook, while the set and update paths call the event's setters or
 * update methods, so hooks fire.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class ExecutionTestEventType extends Host {

    /**
     * The one instance handed out as the host and model type of every EventState.
     */
    public static final ExecutionTestEventType INSTANCE = new ExecutionTestEventType();

    /**
     * These slots are filled on the first call to the matching getter and then reused.
     */
    private static NumericParameter portIndexField = null;
    private static NumericParameter blockField = null;
    private static BytesParameter dataField = null;
    private static NumericParameter eventSizeField = null;
    private static NumericParameter eventsCountField = null;

    private ExecutionTestEventType() {
        super("execution_test_event", 2430);
    }

    @Override
    public void initDefaults() {

        // Passes the schema's field list to collectFields so the five descriptors are added to it.
        collectFields(getSchema().getFields().asList());
    }

    @Override
    protected void collectFields(List fields) {

        // Parent fields go first; the five event fields then follow in id order, 8574 through
        // 8578.
        super.collectFields(fields);

        addField(getPortIndexField(), fields);

        addField(getBlockField(), fields);

        addField(getDataField(), fields);

        addField(getEventSizeField(), fields);

        addField(getEventsCountField(), fields);
    }

    @Override
    public void resetState() {

        super.resetState();

    }

    @Override
    public Class getEventClass() {
        return ExecutionTestEvent.class;
    }

    protected ExecutionTestEvent createEvent(){
        return new ExecutionTestEvent ();
    }

    @Override
    public boolean isDynamic() {
        // Static: the field set is fixed by collectFields and does not vary per event.
        return false;
    }

    public NumericParameter getPortIndexField() {
        // Lazy creation; every later call returns the same descriptor. The bounds span the whole
        // int range, so no int value is rejected.
        if(portIndexField == null) {
            portIndexField = new NumericParameter("ev_port_index", 8574,
        INSTANCE, null,
        266, Integer.MIN_VALUE, Integer.MAX_VALUE);

        }
        assert ModelAssertions.check(portIndexField != null);

        return portIndexField;
    }

    public NumericParameter getBlockField() {
        if(blockField == null) {
            blockField = new NumericParameter("block", 8575,
        INSTANCE, null,
        266, Integer.MIN_VALUE, Integer.MAX_VALUE);

        }
        assert ModelAssertions.check(blockField != null);

        return blockField;
    }

    public BytesParameter getDataField() {
        // The data field has id 8576 and takes no bounds, unlike the numeric fields.
        if(dataField == null) {
            dataField = new BytesParameter("data", 8576,
        INSTANCE, 266);

        }
        assert ModelAssertions.check(dataField != null);

        return dataField;
    }

    public NumericParameter getEventSizeField() {
        if(eventSizeField == null) {
            eventSizeField = new NumericParameter("event_size", 8577,
        INSTANCE, null,
        266, Integer.MIN_VALUE, Integer.MAX_VALUE);

        }
        assert ModelAssertions.check(eventSizeField != null);

        return eventSizeField;
    }

    public NumericParameter getEventsCountField() {
        if(eventsCountField == null) {
            eventsCountField = new NumericParameter("events_count", 8578,
        INSTANCE, null,
        266, Integer.MIN_VALUE, Integer.MAX_VALUE);

        }
        assert ModelAssertions.check(eventsCountField != null);

        return eventsCountField;
    }

    protected void assignIntField(ExecutionTestEvent event, int fieldId, int value) {
        assert ModelAssertions.check(event != null);
        // Id 0 is rejected by assertion in every dispatch method here.
        assert ModelAssertions.check(fieldId != 0);

        // Writes the field without the change check or the hook; other ids, including 8576, go to
        // the parent's base assign.
        switch (fieldId) {

            case 8574: {
                event.portIndex = value; break;
            }

            case 8575: {
                event.block = value; break;
            }

            case 8577: {
                event.eventSize = value; break;
            }

            case 8578: {
                event.eventsCount = value; break;
            }

            default: {
                super.assignIntFieldBase(event, fieldId, value);
            }
        }
    }

    public int getIntField(ExecutionTestEvent event, int fieldId) {
        assert ModelAssertions.check(event != null);
        assert ModelAssertions.check(fieldId != 0);

        switch (fieldId) {

            // Id 14 is read here from the event's timestamp but has no case in the int write
            // paths, which pass it to the parent.
            case 14: {
                return event.getTimestamp();
            }

            case 8574: {
                return event.getPortIndex();
            }

            case 8575: {
                return event.getBlock();
            }

            case 8577: {
                return event.getEventSize();
            }

            case 8578: {
                return event.getEventsCount();
            }

            default: {
                return super.getIntFieldBase(event, fieldId);
            }
        }
    }

    public void setIntProperty(ExecutionTestEvent event, int fieldId, int value) {
        assert ModelAssertions.check(event != null);
        assert ModelAssertions.check(fieldId != 0);

        // Calls the public setters, which assert access and then run the update path, so a changed
        // value fires its hook.
        switch (fieldId) {

            case 8574: {
                event.setPortIndex(value); break;
            }

            case 8575: {
                event.setBlock(value); break;
            }

            case 8577: {
                event.setEventSize(value); break;
            }

            case 8578: {
                event.setEventsCount(value); break;
            }

            default: {
                super.updateIntOf(event, fieldId, value);
            }
        }
    }

    public void updateIntProperty(ExecutionTestEvent event, int fieldId, int value) {
        assert ModelAssertions.check(event != null);
        assert ModelAssertions.check(fieldId != 0);

        // Calls the update methods directly: they still skip equal values and fire the hook on a
        // change, but skip the setter's access check.
        switch (fieldId) {

            case 8574: {
                event.updatePortIndex(value); break;
            }

            case 8575: {
                event.updateBlock(value); break;
            }

            case 8577: {
                event.updateEventSize(value); break;
            }

            case 8578: {
                event.updateEventsCount(value); break;
            }

            default: {
                super.setIntOf(event, fieldId, value);
            }
        }
    }

    protected void assignBytesField(ExecutionTestEvent event, int fieldId, byte[] value) {
        assert ModelAssertions.check(event != null);
        assert ModelAssertions.check(fieldId != 0);

        // Stores the array as given, with no null check, no comparison and no onDataChanged.
        switch (fieldId) {

            case 8576: {
                event.data = value; break;
            }

            default: {
                super.updateBytesOf(event, fieldId, value);
            }
        }
    }

    public byte[] getBytesProperty(ExecutionTestEvent event, int fieldId) {
        assert ModelAssertions.check(event != null);
        assert ModelAssertions.check(fieldId != 0);

        switch (fieldId) {

            case 8576: {
                return event.getData();
            }

            default: {
                return super.getBytesOf(event, fieldId);
            }
        }
    }

    public void setBytesProperty(ExecutionTestEvent event, int fieldId, byte[] value) {
        assert ModelAssertions.check(event != null);
        assert ModelAssertions.check(fieldId != 0);

        switch (fieldId) {

            case 8576: {
                // Goes through setData, which asserts the array is non-null and fires
                // onDataChanged only for a different array instance.
                event.setData(value); break;
            }

            default: {
                super.setBytesOf(event, fieldId, value);
            }
        }
    }

    public void updateBytesProperty(ExecutionTestEvent event, int fieldId, byte[] value) {
        assert ModelAssertions.check(event != null);
        assert ModelAssertions.check(fieldId != 0);

        switch (fieldId) {

            case 8576: {
                event.updateData(value); break;
            }

            default: {
                super.assignBytesOf(event, fieldId, value);
            }
        }
    }

    /**
     * The generic overrides below only cast and dispatch; an object that is not an
     * ExecutionTestEvent throws ClassCastException.
     */
    @Override
    protected void assignIntFieldBase(DeviceContext obj, int fieldId, int value) {
        assignIntField((ExecutionTestEvent)obj, fieldId, value);
    }

    @Override
    public int getIntFieldBase(DeviceContext obj, int fieldId) {
        return getIntField((ExecutionTestEvent)obj, fieldId);
    }

    @Override
    public void assignBytesOf(ModelContext o, int fi, byte[] value) {
        updateBytesProperty((ExecutionTestEvent)o, fi, value);
    }

    @Override
    public void setBytesOf(ModelContext o, int fi, byte[] value) {
        setBytesProperty((ExecutionTestEvent)o, fi, value);
    }

    @Override
    protected void updateBytesOf(ModelContext o, int fi, byte[] value) {
        assignBytesField((ExecutionTestEvent)o, fi, value);
    }

    @Override
    public byte[] getBytesOf(ModelContext o, int fi) {
        return getBytesProperty((ExecutionTestEvent)o, fi);
    }

    @Override
    public void setIntOf(ModelContext o, int fi, int value) {
        updateIntProperty((ExecutionTestEvent)o, fi, value);
    }

    @Override
    public void updateIntOf(ModelContext o, int fi, int value) {
        setIntProperty((ExecutionTestEvent)o, fi, value);
    }

    @Override
    protected void assignIntOf(ModelContext o, int fi, int value) {
        assignIntField((ExecutionTestEvent)o, fi, value);
    }

    @Override
    public int getIntOf(ModelContext o, int fi) {
        return getIntField((ExecutionTestEvent)o, fi);
    }

    @Override
    protected DeviceContext createEventBase() {
        return createEvent();
    }
}
