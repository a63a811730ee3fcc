package unnamed;

import com.drarovan.windowing_system.Display;

/**
 * Display processor returning the display passed at construction, which the inherited begin and
 * end processing steps act upon.
 */
public class DisplayTouchProcessor extends DisplayProcessor {
    
    private Display display;
    
    public DisplayTouchProcessor(Display d) {
        this.display = d;
    }
    
    @Override
    public Display getDisplay() {
        return display;
    }
}
