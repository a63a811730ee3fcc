package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Who owns the pointer: one handler at a time can be armed (it gets every event while it is), and each button index
 * can be claimed by one handler.
 */
public final class PointerRegistry {
    private PointerHandler mArmed;
    private final Map<Integer, PointerHandler> mClaims = new HashMap<>();

    /** Arms the handler; false when another one is armed. */
    public boolean beginArm(final PointerHandler handler) {
        if (mArmed != null && mArmed != handler) {
            return false;
        }
        mArmed = handler;
        return true;
    }

    public void endArm(final PointerHandler handler) {
        if (mArmed == handler) {
            mArmed = null;
        }
    }

    /** Claims the index for the handler; false when another handler holds it. */
    public boolean claimKey(final PointerHandler handler, final int index) {
        final PointerHandler owner = mClaims.putIfAbsent(index, handler);
        return owner == null || owner == handler;
    }

    public void unclaimKey(final PointerHandler handler, final int index) {
        mClaims.remove(index, handler);
    }
}
