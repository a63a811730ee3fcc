package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.Objects;

/** A reference to a style of a binding: the style's name in the theme. Two references of one kind to one style are equal. */
public abstract class StyleRef extends DeviceContext {
    private final String styleName;

    protected StyleRef(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleName() {
        return styleName;
    }

    /** The style in the theme's registry. */
    public Style resolve(StyleRegistry styles) {
        return styles.getStyle(styleName);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(((StyleRef) o).styleName, styleName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(styleName);
    }
}
