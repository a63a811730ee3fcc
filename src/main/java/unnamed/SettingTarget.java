package unnamed;

import com.drarovan.ramona.core.ModelContext;

/**
 * A setting of a controller kept in the document: its value, and whether it is enabled and shown.
 */
public interface SettingTarget extends ModelContext {

    Object getValueTarget();

    BooleanValue2 getEnabledValue();

    BooleanValue2 getVisibleValue();
}
