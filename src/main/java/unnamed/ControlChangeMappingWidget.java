/*
 * Singleton type descriptor for control-change mappings: it sets ControllerMappingType's base as
 * supertype, builds bare ControlChangeMapping nodes, and lazily builds one shared reference
 * setting for the mapping field.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class ControlChangeMappingWidget
        extends ControllerMappingType {
    /**
     * Sole instance, returned by ControlChangeMappingBase.getWidgetType and used as owner of the
     * lazy setting.
     */
    public static final ControlChangeMappingWidget INSTANCE = new ControlChangeMappingWidget();

    /**
     * Cache for getMappingProperty, initialized after INSTANCE is built.
     */
    private static ComponentSetting mappingProperty = null;

    private ControlChangeMappingWidget() {
        super("control_change_mapping_widget", 3688);
    }

    @Override
    public void initSuperType() {
        setSuperType(ControllerMappingType.BASE_TYPE);
    }

    @Override
    protected void collectFields(List destination) {
        super.collectFields(destination);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public Class getInstanceClass() {
        return ControlChangeMapping.class;
    }

    protected ControlChangeMapping createNode() {
        return new ControlChangeMapping();
    }

    @Override
    public boolean isAbstract() {
        return false;
    }

    @Override
    public String getModulePath() {
        return "core/mappings";
    }

    @Override
    public ComponentSetting getMappingProperty() {
        // Created once while the cache is null, with not_engine set true before it is first
        // returned.
        if (mappingProperty == null) {
            mappingProperty =
                    new ReferenceSetting("mapping", 10980, INSTANCE,
                            "float_core.control_change_mapping", "mapping", false, 257);
            mappingProperty.setAttribute("not_engine", Boolean.TRUE);
        }
        assert AssertionSupport.check(mappingProperty != null);
        return mappingProperty;
    }

    @Override
    protected ModelComponent createModelComponent() {
        // Uses the no-argument constructor, so neither initFrom nor completeInitialization runs;
        // ControlChangeMapping.create does both.
        return createNode();
    }

    @Override
    protected DeviceContext createInstance() {
        return createNode();
    }

}
