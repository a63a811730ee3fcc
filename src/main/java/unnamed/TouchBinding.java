package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a control's touch (begin, primary; or end, secondary) is bound to: the handlers that hear each change of the
 * binding through the notifier the control gives.
 */
public final class TouchBinding {
    /** Tells one handler that the binding changed. */
    public interface Notifier {
        void notify(Object handler, Object binding);
    }

    private final SurfaceControl control;
    private final Notifier notifier;
    private final boolean primary;
    private final List<TouchBindingHandler> handlers = new ArrayList<>();

    public TouchBinding(final SurfaceControl control, final Notifier notifier, final boolean primary) {
        this.control = control;
        this.notifier = notifier;
        this.primary = primary;
    }

    public SurfaceControl getControl() {
        return control;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void addHandler(final TouchBindingHandler handler) {
        handlers.add(handler);
    }

    public void removeHandler(final TouchBindingHandler handler) {
        handlers.remove(handler);
    }

    /** Tells the handlers that the binding changed. */
    void changed() {
        for (final TouchBindingHandler handler : new ArrayList<>(handlers)) {
            notifier.notify(handler, this);
        }
    }
}
