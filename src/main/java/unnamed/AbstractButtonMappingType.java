package unnamed;

/** The type of the mappings of a controller's buttons (see {@link ButtonMapping}). */
public class AbstractButtonMappingType extends ControllerMappingType {
    public static final AbstractButtonMappingType BASE_TYPE =
            new AbstractButtonMappingType("abstract_button_mapping_widget", 0);

    protected AbstractButtonMappingType(String name, int id) {
        super(name, id);
    }

    @Override
    public void initSuperType() {
        setSuperType(ControllerMappingType.BASE_TYPE);
    }

    @Override
    public Class getInstanceClass() {
        return ButtonMapping.class;
    }
}
