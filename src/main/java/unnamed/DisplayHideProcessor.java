package unnamed;

import com.drarovan.windowing_system.Display;

/** The platform hid the program (all its windows). */
public class DisplayHideProcessor extends DisplayProcessor {

    private Display display;

    public DisplayHideProcessor(Display d) {
        this.display = d;
    }

    @Override
    public Display getDisplay() {
        return display;
    }
}
