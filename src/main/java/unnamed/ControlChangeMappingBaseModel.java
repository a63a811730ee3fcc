package unnamed;

/** The generated members of a {@link ControlChangeMapping}: its source and its type. */
public interface ControlChangeMappingBaseModel extends MappingLayerModel {
    ControlChangeMappingSource getSource();

    ControlChangeMappingWidget getWidgetType();
}
