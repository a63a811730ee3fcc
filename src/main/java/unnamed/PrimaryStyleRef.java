package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.Objects;

/** A reference to the primary style of a binding: the style's name in the theme. Two references to one style are equal. */
public class PrimaryStyleRef extends DeviceContext implements PrimaryStyleRefModel {
    private final String styleName;

    protected PrimaryStyleRef(String styleName) {
        this.styleName = styleName;
    }

    public static PrimaryStyleRef create(String styleName) {
        return new PrimaryStyleRef(styleName);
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
        return o instanceof PrimaryStyleRef && Objects.equals(((PrimaryStyleRef) o).styleName, styleName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(styleName);
    }
}
