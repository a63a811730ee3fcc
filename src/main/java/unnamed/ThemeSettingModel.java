package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/**
 * A theme setting as the model sees it: a value and four colors (fill, stroke, hover, disabled), its type, and
 * copies of it. A setting is finished once it holds its value and all its colors.
 */
public interface ThemeSettingModel {
    ThemeValue getValue();

    ThemeColor getFillColor();

    ThemeColor getStrokeColor();

    ThemeColor getHoverColor();

    ThemeColor getDisabledColor();

    DeviceContext copyObject();

    Host getHostType();

    ModelContext copyModel();

    Environment getEnvironmentType();

    /** Whether the setting holds its value and all its colors. */
    default boolean getStyles() {
        return getValue() != null && getFillColor() != null && getStrokeColor() != null && getHoverColor() != null
            && getDisabledColor() != null;
    }

    /** Ends making the setting; a setting that lacks its value or a color is refused. */
    default void finishConstruction() {
        if (!getStyles()) {
            throw new IllegalStateException("A theme setting lacks its value or a color");
        }
    }
}
