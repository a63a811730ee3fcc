package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Follows a list of targets: hears each target added to or removed from it, with its index. */
public abstract class TargetBase {
    private final List<Object> targets = new ArrayList<>();

    public void add(final Object target) {
        targets.add(target);
        onAdd(target, targets.size() - 1);
    }

    public void remove(final Object target) {
        final int index = targets.indexOf(target);
        if (index >= 0) {
            targets.remove(index);
            onRemove(target, index);
        }
    }

    public List<Object> getTargets() {
        return Collections.unmodifiableList(targets);
    }

    protected abstract void onAdd(Object target, int index);

    protected abstract void onRemove(Object target, int index);
}
