/*
 * Display processor holding a display and two clipboard contents named from and to, all fixed at
 * construction; the display drives the inherited begin and end processing.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

public class DisplayTransferProcessor extends DisplayProcessor {
    
    private final Display display;
    
    private final ClipboardContent from;
    private final ClipboardContent to;
    
    public DisplayTransferProcessor(Display display, ClipboardContent from,
            ClipboardContent to) {
        this.display = display;
        this.from = from;
        this.to = to;
    }
    
    @Override
    public Display getDisplay() {
        return display;
    }
}
