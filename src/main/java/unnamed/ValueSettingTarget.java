package unnamed;

import com.drarovan.ramona.core.ModelContext;

/**
 * A preference of a controller with a text value: the value, and whether it is enabled and shown.
 */
public interface ValueSettingTarget extends ModelContext {

    StringValueTarget getValueTarget();

    BooleanValue2 getEnabledValue();

    BooleanValue2 getVisibleValue();
}
