package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** A named part of a theme (as the "View" component) that a theme setting holds as its value. */
public class ThemeValue extends DeviceContext implements ThemeValueModel {
    private final String name;

    public ThemeValue(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
