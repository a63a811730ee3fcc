/*
 * Display processor that returns whatever its private display field holds; it has no constructor
 * taking a display.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

public class DisplayStubProcessor extends DisplayProcessor {
    
    private Display display;
    
    @Override
    public Display getDisplay() {
        return display;
    }
    
}
