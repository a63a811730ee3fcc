package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** A named part of a theme that a paired theme setting holds as its primary value; the setting owns it. */
public class PrimaryThemeValue extends DeviceContext implements PrimaryThemeValueModel {
    private final String name;

    public PrimaryThemeValue(String name) {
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
