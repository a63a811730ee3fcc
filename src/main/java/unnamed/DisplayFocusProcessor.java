/*
 * Display processor holding the display given at construction, which the inherited begin and end
 * processing steps use.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

public class DisplayFocusProcessor extends DisplayProcessor {
    
    private Display display;
    
    public DisplayFocusProcessor(Display d) {
        this.display = d;
    }
    
    @Override
    public Display getDisplay() {
        return display;
    }
}
