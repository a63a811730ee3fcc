package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.extension.controller.api.HardwareInputMatcher;

/** A matcher that collects the hardware events of its slot until its spec says they trigger it. */
public class PendingMatcher implements HardwareInputMatcher {
    private final MatcherSpec spec;
    private final List<HardwareEvent> events = new ArrayList<>();
    private boolean triggered;

    public PendingMatcher(final MatcherSpec spec) {
        this.spec = spec;
    }

    public int getIndex() {
        return spec.getIndex();
    }

    public void handle(final HardwareEvent event) {
        events.add(event);
        triggered = spec.isTriggeredBy(events);
    }

    public boolean isTriggered() {
        return triggered;
    }
}
