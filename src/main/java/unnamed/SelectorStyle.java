package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** The look of a selector (tabs or a segmented chooser) of the theme, known by name. */
public class SelectorStyle extends DeviceContext implements StyleElement, SelectorStyleRef {
    private final String name;

    protected SelectorStyle(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
