package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The settings type of a kind of hardware value matcher: its fields and the field that is its key. As a type of
 * {@link ControlSurfaceEditor}, it collects its fields with its defaults and is finished when it is configured.
 */
public abstract class HardwareValueMatcherSettings extends SurfaceModule {
    /** The fields all hardware value matcher settings have. */
    public static final List SETTINGS_FIELDS = Collections.EMPTY_LIST;

    private final List fields = new ArrayList();

    protected HardwareValueMatcherSettings(String name, int id) {
        super(name, id);
    }

    @Override
    public void initDefaults() {
        super.initDefaults();
        initFields();
    }

    @Override
    public void configure() {
        super.configure();
        initialize();
    }

    /** Sub types add their fields. */
    public void initFields() {
    }

    protected void addFields(List list) {
        for (Object field : list) {
            if (!fields.contains(field)) {
                fields.add(field);
            }
        }
    }

    /** Finishes the type: collects its fields when that was not done yet. */
    public void initialize() {
        if (fields.isEmpty()) {
            initFields();
        }
    }

    public List getFields() {
        return Collections.unmodifiableList(fields);
    }

    /** The class of the matchers of this type. */
    public abstract Class getParamClass();

    /** The name of the field that tells the matchers of this type apart. */
    public abstract String getKeyFieldName();
}
