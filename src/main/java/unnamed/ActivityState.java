package unnamed;

/** Whether the source of a view's data is running or suspended (the device is off or the engine stopped). */
public enum ActivityState {
    RUNNING,
    SUSPENDED;

    public boolean isSuspended() {
        return this == SUSPENDED;
    }
}
