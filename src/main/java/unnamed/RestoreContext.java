package unnamed;

/** An undo or redo that puts a device back in a state it had: the device holding that state. */
public final class RestoreContext {
    private final com.drarovan.ramona.core.DeviceContext mState;
    private final boolean mRedo;

    public RestoreContext(com.drarovan.ramona.core.DeviceContext state, boolean redo) {
        mState = state;
        mRedo = redo;
    }

    public com.drarovan.ramona.core.DeviceContext getState() {
        return mState;
    }

    public boolean isRedo() {
        return mRedo;
    }
}
