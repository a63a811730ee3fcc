package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The focus targets of the program, in Tab order, and the one that has the keyboard focus. */
public class FocusSystem {
    private final List<FocusTarget> targets = new ArrayList<>();
    private FocusTarget focused;

    /** A new target after the ones made before. */
    public synchronized FocusTarget newTarget() {
        final FocusTarget target = new FocusTarget(this, targets.size());
        targets.add(target);
        return target;
    }

    public synchronized FocusTarget getFocused() {
        return focused;
    }

    synchronized void setFocused(FocusTarget target) {
        focused = target;
    }

    /** Moves the focus to the next target (Tab), or to the first one. */
    public synchronized FocusTarget focusNext() {
        if (!targets.isEmpty()) {
            focused = targets.get(focused == null ? 0 : (focused.getIndex() + 1) % targets.size());
        }
        return focused;
    }
}
