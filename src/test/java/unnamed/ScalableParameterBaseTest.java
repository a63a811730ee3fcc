/*
 * Checks that setValue fires one event per real change. Each event carries the old and new values
 * and a ParameterHandle whose owner is the parameter and whose property is the model's change key.
 * onValueChanged receives the old value too.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.ramona.core.ParameterHandle;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A scalable parameter tells its listeners each change of its value, through a handle to itself. */
class ScalableParameterBaseTest {
    /**
     * A minimal parameter that records each old value passed to onValueChanged.
     */
    private static final class Gain extends ScalableParameterCore {
        final List<Double> changedFrom = new ArrayList<>();

        @Override
        protected void onValueChanged(final double oldValue) {
            changedFrom.add(oldValue);
        }

        @Override
        protected Task buildTask(final TaskSpec taskSpec, final AudioEventSource eventSource,
                final AudioClipSource clipSource, final int bpm, final boolean allowDestroy) {
            return null;
        }
    }

    @Test
    void listenersHearEachChangeUntilRemoved() {
        final Gain gain = new Gain();
        final List<Object> events = new ArrayList<>();
        final Listener2 listener = events::add;
        gain.addListener(listener);

        gain.setValue(0.5);
        // Setting the same value again must fire no event, so one event comes from the two calls.
        gain.setValue(0.5);
        assertEquals(1, events.size());
        final Event event = (Event) events.get(0);
        assertEquals(0.5, event.getNewValue());
        // The parameter starts at 1.0, so the single change is from 1.0 to 0.5.
        assertEquals(1.0, event.getOldValue());
        final ParameterHandle handle = (ParameterHandle) event.getSource();
        assertSame(gain, handle.getOwner());
        assertSame(ParameterModel.INSTANCE.getChangeKey(), handle.getProperty());
        assertEquals(List.of(1.0), gain.changedFrom);

        // After removal the value still changes to 0.25, but the listener hears nothing.
        gain.removeListener(listener);
        gain.setValue(0.25);
        assertEquals(1, events.size());
        assertEquals(0.25, gain.getValue());
    }
}
