package unnamed;

/** The generated members of a {@link NoteMapping}: its source and its type. */
public interface NoteMappingBaseModel extends MappingLayerModel {
    NoteMappingSource getSource();

    NoteMappingWidget getWidgetType();
}
