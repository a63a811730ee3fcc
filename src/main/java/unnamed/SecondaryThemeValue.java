package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** A named part of a theme that a paired theme setting holds as its secondary value; the setting owns it. */
public class SecondaryThemeValue extends DeviceContext implements SecondaryThemeValueModel {
    private final String name;

    public SecondaryThemeValue(String name) {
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
