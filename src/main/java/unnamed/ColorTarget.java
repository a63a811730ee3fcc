package unnamed;

import com.drarovan.extension.api.Color;

/**
 * A color among a controller's settings; its value is a {@link Color}.
 */
public interface ColorTarget extends ObservableValue {

    void setValue(Color color);

    BooleanValue2 getEnabledValue();

    BooleanValue2 getVisibleValue();
}
