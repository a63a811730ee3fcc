package unnamed;

/** The type of a track's switches: the boolean fields active, selected, armed, soloed and muted. */
public abstract class TrackDescriptor extends Host implements TypeInfo, TypeDescriptor, Environment {
    protected TrackDescriptor(final String typeName, final int typeId) {
        super(typeName, typeId);
    }

    public abstract HorizontalSetting activeProperty();

    public abstract HorizontalSetting selectedProperty();

    public abstract HorizontalSetting armedProperty();

    public abstract HorizontalSetting soloedProperty();

    public abstract HorizontalSetting mutedProperty();

    @Override
    public ModelType getModelType() {
        return this;
    }
}
