package unnamed;

/** The type of the devices of the model; {@link #DEFAULT} is the type of every {@link DeviceModel}. */
public class DeviceKind extends Host implements SortableItemKind, ModelElementKind, ModelNodeKind, ListItemKind,
        ModelComponentKind, ModelObjectKind, Environment {
    public static final DeviceKind DEFAULT = new DeviceKind("device", 0);

    protected DeviceKind(final String name, final int id) {
        super(name, id);
    }

    @Override
    public Class getJavaClass() {
        return DeviceModel.class;
    }
}
