/*
 * Processing task bound to a display: subclasses supply the display, and each begin and end of
 * processing is wrapped in that display's event-processing calls.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

public abstract class DisplayProcessor extends ProcessingTask {
    
    public abstract Display getDisplay();
    
    @Override
    public void beginProcessing() {
        // Both begin and end must run on the display's event thread, which is checked only when
        // assertions are enabled.
        assert (Assertions6.check(isEventThread()));
        super.beginProcessing();
        // Display event processing opens after the parent's begin step and, in endProcessing,
        // closes before the parent's end step, so the two pairs nest.
        getDisplay().beginEventProcessing();
    }
    
    @Override
    public void endProcessing() {
        assert (Assertions6.check(isEventThread()));
        getDisplay().endEventProcessing();
        super.endProcessing();
    }
    
    protected final boolean isEventThread() {
        return getDisplay().isEventThread();
    }
    
    protected final boolean isDisplayBusy() {
        return getDisplay().isBusy();
    }
}
