/*
 * Holds the mutable state of a test execution event: a port index, a block, a data byte array, an
 * event size and an events count. Each public setter passes its value to a protected update
 * method. That method ignores equal values, stores the new one and then calls an on...Changed hook
 * with the old value, so subclasses see only real changes. Every getter, setter and hook asserts
 * isAccessible first. The copy, clone, host and model-type overrides all route to copyEvent or
 * getType, which share one ModelCopier path and the single ExecutionTestEventType instance.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelCopier;

public abstract class EventState extends DeviceContext implements ExecutionTestEventModel {

    public ExecutionTestEvent copyEvent()
    {
        // The casts assume the runtime object is an ExecutionTestEvent; any other EventState
        // subclass throws ClassCastException here.
        return (ExecutionTestEvent) new ModelCopier().copy((ExecutionTestEvent)this);
    }

    public ExecutionTestEventType getType()
    {
        return ExecutionTestEventType.INSTANCE;
    }

    /**
     * The ints start at zero and data starts null, until a setter or a direct field assignment by
     * the event type fills them.
     */
    protected int portIndex = 0;
    protected int block = 0;
    protected byte[] data = null;
    protected int eventSize = 0;
    protected int eventsCount = 0;

    protected EventState(){ }


    public int getPortIndex()
    {
        assert ModelAssertions.check(isAccessible());
        return portIndex;
    }

    public void setPortIndex(int value)
    {
        assert ModelAssertions.check(isAccessible());

        assert ModelAssertions.check(isAccessible());

        // Going through updatePortIndex runs the change check and the hook; the event type's
        // assign methods write the field directly and skip both.
        updatePortIndex(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    protected void updatePortIndex(int portIndex)
    {
        assert ModelAssertions.check(portIndex >= Integer.MIN_VALUE);
        assert ModelAssertions.check(portIndex <= Integer.MAX_VALUE);
        assert ModelAssertions.check(isAccessible());

        // An equal value returns early, so setting 3 and then 3 again fires onPortIndexChanged
        // only once.
        if (portIndex == this.portIndex)
            return;

        final int oldPortIndex = this.portIndex;
        this.portIndex = portIndex;
        // The hook runs after the store, so it reads the new value through the getter and gets the
        // old one as its argument.
        onPortIndexChanged(oldPortIndex);
    }

    /**
     * Does nothing beyond the check; subclasses override it to react to a port index change.
     */
    protected void onPortIndexChanged(int oldValue)
    {
        assert ModelAssertions.check(isAccessible());
    }

    public int getBlock()
    {
        assert ModelAssertions.check(isAccessible());
        return block;
    }

    public void setBlock(int value)
    {
        assert ModelAssertions.check(isAccessible());

        assert ModelAssertions.check(isAccessible());

        updateBlock(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    protected void updateBlock(int block)
    {
        assert ModelAssertions.check(block >= Integer.MIN_VALUE);
        assert ModelAssertions.check(block <= Integer.MAX_VALUE);
        assert ModelAssertions.check(isAccessible());

        if (block == this.block)
            return;

        final int oldBlock = this.block;
        this.block = block;
        // Same pattern as the port index: the field is stored first, then the hook gets the old
        // block.
        onBlockChanged(oldBlock);
    }

    protected void onBlockChanged(int oldValue)
    {
        assert ModelAssertions.check(isAccessible());
    }

    public byte[] getData()
    {
        assert ModelAssertions.check(isAccessible());
        // Returns the stored array itself, so a caller writing into it changes this event's bytes
        // without any hook firing.
        return data;
    }

    public void setData(byte[] value)
    {
        assert ModelAssertions.check(isAccessible());

        updateData(value);
    }

    protected void updateData(byte[] data)
    {
        assert ModelAssertions.check(isAccessible());
        // With assertions off, a null argument reaches data.equals below and throws
        // NullPointerException instead.
        assert ModelAssertions.check(data != null);
        
        // Array equals compares identity, so only the same array instance counts as unchanged; a
        // different array holding equal bytes still fires onDataChanged.
        if (data.equals(this.data))
            return;

        final byte[] oldData = this.data;
        this.data = data;
        onDataChanged(oldData);
    }

    protected void onDataChanged(byte[] oldValue)
    {
        assert ModelAssertions.check(isAccessible());
    }

    public int getEventSize()
    {
        assert ModelAssertions.check(isAccessible());
        return eventSize;
    }

    public void setEventSize(int value)
    {
        assert ModelAssertions.check(isAccessible());

        assert ModelAssertions.check(isAccessible());

        updateEventSize(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    protected void updateEventSize(int eventSize)
    {
        assert ModelAssertions.check(eventSize >= Integer.MIN_VALUE);
        assert ModelAssertions.check(eventSize <= Integer.MAX_VALUE);
        assert ModelAssertions.check(isAccessible());

        if (eventSize == this.eventSize)
            return;

        final int oldEventSize = this.eventSize;
        this.eventSize = eventSize;
        // The old size goes to the hook after the new size is stored.
        onEventSizeChanged(oldEventSize);
    }

    protected void onEventSizeChanged(int oldValue)
    {
        assert ModelAssertions.check(isAccessible());
    }

    public int getEventsCount()
    {
        assert ModelAssertions.check(isAccessible());
        return eventsCount;
    }

    public void setEventsCount(int value)
    {
        assert ModelAssertions.check(isAccessible());

        assert ModelAssertions.check(isAccessible());

        updateEventsCount(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
    }

    protected void updateEventsCount(int eventsCount)
    {
        assert ModelAssertions.check(eventsCount >= Integer.MIN_VALUE);
        assert ModelAssertions.check(eventsCount <= Integer.MAX_VALUE);
        assert ModelAssertions.check(isAccessible());

        if (eventsCount == this.eventsCount)
            return;

        final int oldEventsCount = this.eventsCount;
        this.eventsCount = eventsCount;
        // The old count goes to the hook after the new count is stored.
        onEventsCountChanged(oldEventsCount);
    }

    protected void onEventsCountChanged(int oldValue)
    {
        assert ModelAssertions.check(isAccessible());
    }

    @Override
    public DeviceContext copyContext()
    {
        // Each copy entry point returns a fresh event from copyEvent, never a plain Object.clone.
        return copyEvent();
    }

    @Override
    public Host getHost()
    {
        // The host and the model type are both the singleton ExecutionTestEventType.
        return getType();
    }

    @Override
    public ModelContext copyModel()
    {
        return copyEvent();
    }

    @Override
    public ModelType getModelType()
    {
        return getType();
    }

    @Override
    public Object clone()
    {
        return copyEvent();
    }

}
