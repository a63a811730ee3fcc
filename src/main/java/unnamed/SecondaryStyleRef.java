package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.Objects;

/** A reference to the secondary style of a binding: the style's name in the theme. Two references to one style are equal. */
public class SecondaryStyleRef extends DeviceContext implements SecondaryStyleRefModel {
    private final String styleName;

    protected SecondaryStyleRef(String styleName) {
        this.styleName = styleName;
    }

    public static SecondaryStyleRef create(String styleName) {
        return new SecondaryStyleRef(styleName);
    }

    @Override
    public String getStyleName() {
        return styleName;
    }

    /** The style in the theme's registry. */
    public Style resolve(StyleRegistry styles) {
        return styles.getStyle(styleName);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SecondaryStyleRef && Objects.equals(((SecondaryStyleRef) o).styleName, styleName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(styleName);
    }
}
