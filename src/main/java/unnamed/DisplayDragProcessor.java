/*
 * Display processor that supplies the display given at construction, so the inherited begin and
 * end processing act on it.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

public class DisplayDragProcessor extends DisplayProcessor {
    
    private Display display;
    
    public DisplayDragProcessor(Display d) {
        this.display = d;
    }
    
    @Override
    public Display getDisplay() {
        return display;
    }
}
