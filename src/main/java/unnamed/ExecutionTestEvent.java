package unnamed;

/** An event recorded by an execution test: the raw events of one block on one port (see {@link EventState}). */
public class ExecutionTestEvent extends EventState {
    private int timestamp;

    public ExecutionTestEvent() {
    }

    /** The time the event was recorded at, as the test that records it sets it. */
    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
