package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** A named color of a theme setting; its sub types (knob styles) add the styles they are drawn with. */
public class ThemeColor extends DeviceContext implements ColorSource {
    private String name;

    public ThemeColor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
