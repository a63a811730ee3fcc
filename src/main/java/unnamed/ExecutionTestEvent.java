package unnamed;

/** An event recorded by an execution test: the raw events of one block on one port (see {@link EventState}). */
public class ExecutionTestEvent extends EventState {
    public ExecutionTestEvent() {
    }
}
