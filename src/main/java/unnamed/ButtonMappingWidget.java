/*
 * Singleton type descriptor for button mappings: it names its supertype, builds bare ButtonMapping
 * nodes, and lazily builds one shared reference setting for the mapping field.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class ButtonMappingWidget
        extends AbstractButtonMappingType {
    /**
     * Sole instance, used as owner of the lazily built setting.
     */
    public static final ButtonMappingWidget INSTANCE = new ButtonMappingWidget();

    /**
     * Shared cache filled by getMappingProperty; its initializer runs after INSTANCE is built, so
     * anything cached during construction would be reset to null.
     */
    private static ComponentSetting mappingProperty = null;

    private ButtonMappingWidget() {
        super("button_mapping_widget", 3683);
    }

    @Override
    public void initSuperType() {
        setSuperType(AbstractButtonMappingType.BASE_TYPE);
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
        return ButtonMapping.class;
    }

    protected ButtonMapping createNode() {
        return new ButtonMapping();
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
        // Built only while the cache is null, with the not_engine attribute set before the first
        // return; later calls return the same object.
        if (mappingProperty == null) {
            mappingProperty =
                    new ReferenceSetting("mapping", 10980, INSTANCE,
                            "float_core.button_mapping", "mapping", false, 257);
            mappingProperty.setAttribute("not_engine", Boolean.TRUE);
        }
        assert AssertionSupport.check(mappingProperty != null);
        return mappingProperty;
    }

    @Override
    protected ModelComponent createModelComponent() {
        return createNode();
    }

    /**
     * Returns a node from the no-argument constructor; no source is attached here.
     */
    @Override
    protected DeviceContext createInstance() {
        return createNode();
    }

}
