package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

/**
 * The type of a {@link ControllerMapping} (a CC, note or pitch bend mapping): its super type, its fields (the
 * mapping it shows, see {@link #getMappingProperty()}) and the mappings it makes. A type is set up once by
 * {@link #initialize()}; the base type stands only for its sub types.
 */
public class ControllerMappingType extends AbstractMappingLayerType {
    public static final ControllerMappingType BASE_TYPE = new ControllerMappingType("controller_mapping_widget", 0);

    private ControllerMappingType superType;
    private boolean initialized;

    protected ControllerMappingType(String name, int id) {
        super(name, id);
    }

    /** Sets the super type; sub types call {@link #setSuperType} here. */
    public void initSuperType() {
    }

    protected void setSuperType(ControllerMappingType type) {
        assert AssertionSupport.check(type != this);
        superType = type;
        addSupertype(type);
    }

    public ControllerMappingType getSuperType() {
        return superType;
    }

    /** Sets the type up once: its super type, then its fields. */
    public void initialize() {
        if (!initialized) {
            initialized = true;
            initSuperType();
            setUpType();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Adds the fields of the type; sub types call super first. */
    @Override
    protected void collectFields(List destination) {
        super.collectFields(destination);
        addField(getMappingProperty(), destination);
    }

    /** The setting that refers to the mapping an object of this type shows; the base type has none. */
    public ComponentSetting getMappingProperty() {
        return null;
    }

    /** Whether the type only stands for its sub types (makes no mappings). */
    public boolean isAbstract() {
        return true;
    }

    @Override
    public boolean isAbstractType() {
        return isAbstract();
    }

    /** The module path of the type, as "core/mappings". */
    public String getModulePath() {
        return "core/mappings";
    }

    @Override
    public Class getInstanceClass() {
        return ControllerMapping.class;
    }

    @Override
    protected DeviceContext createInstance() {
        if (isAbstract()) {
            throw new UnsupportedOperationException(getName() + " makes no mappings of its own");
        }
        return (DeviceContext) createModelComponent();
    }
}
