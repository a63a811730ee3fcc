/*
 * Display processor that supplies its constructor's display, letting the inherited begin and end
 * processing bracket that display's event processing.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

public class DisplayInputProcessor extends DisplayProcessor {
    
    private Display display;
    
    public DisplayInputProcessor(Display d) {
        this.display = d;
    }
    
    @Override
    public Display getDisplay() {
        return display;
    }
}
