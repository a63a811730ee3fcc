package unnamed;

import java.util.List;
import java.util.function.Predicate;

/** Describes a matcher: the slot it listens to, and when the events it has collected trigger it. */
public final class MatcherSpec {
    private final int index;
    private final Predicate<List<HardwareEvent>> trigger;

    public MatcherSpec(final int index, final Predicate<List<HardwareEvent>> trigger) {
        this.index = index;
        this.trigger = trigger;
    }

    public int getIndex() {
        return index;
    }

    /** Whether the events collected so far trigger the matcher. */
    public boolean isTriggeredBy(final List<HardwareEvent> events) {
        return trigger.test(events);
    }
}
