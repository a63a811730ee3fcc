/*
 * Display processor that returns the display passed to its constructor, so the inherited begin and
 * end processing run against it.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

public class DisplayEventProcessor extends DisplayProcessor {
    
    private Display display;
    
    public DisplayEventProcessor(Display d) {
        this.display = d;
    }
    
    @Override
    public Display getDisplay() {
        return display;
    }
}
