/*
 * Singleton type descriptor for pitch-bend mappings: ControllerMappingType's base is its
 * supertype, it builds bare PitchBendMapping nodes, and it lazily builds a single shared reference
 * setting for the mapping field.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class PitchBendMappingWidget
        extends ControllerMappingType {
    /**
     * Sole instance, returned by PitchBendMappingBase.getWidgetType and owner of the lazy setting.
     */
    public static final PitchBendMappingWidget INSTANCE = new PitchBendMappingWidget();

    /**
     * Cache for getMappingProperty; its null initializer runs after INSTANCE is constructed.
     */
    private static ComponentSetting mappingProperty = null;

    private PitchBendMappingWidget() {
        super("pitch_bend_mapping_widget", 3689);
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
        return PitchBendMapping.class;
    }

    protected PitchBendMapping createNode() {
        return new PitchBendMapping();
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
        // Built on the first call only, with not_engine set true before the setting is returned.
        if (mappingProperty == null) {
            mappingProperty =
                    new ReferenceSetting("mapping", 10980, INSTANCE,
                            "float_core.pitch_bend_mapping", "mapping", false, 257);
            mappingProperty.setAttribute("not_engine", Boolean.TRUE);
        }
        assert AssertionSupport.check(mappingProperty != null);
        return mappingProperty;
    }

    @Override
    protected ModelComponent createModelComponent() {
        // Uses no-argument construction only; PitchBendMapping.create is what runs initFrom and
        // completeInitialization.
        return createNode();
    }

    @Override
    protected DeviceContext createInstance() {
        return createNode();
    }

}
