package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** A theme setting with a value and a secondary value as the model sees it: its type, and copies of it. */
public interface PairedThemeSettingModel {
    /**
     * copyObject and copyModel each give a copy, one as device context, one as model context.
     */
    DeviceContext copyObject();

    Host getHostType();

    ModelContext copyModel();

    Environment getEnvironmentType();
}
