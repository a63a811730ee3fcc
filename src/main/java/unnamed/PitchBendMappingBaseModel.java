package unnamed;

/** The generated members of a {@link PitchBendMapping}: its source and its type. */
public interface PitchBendMappingBaseModel extends MappingLayerModel {
    /**
     * Source and widget type are the two members this model adds.
     */
    PitchBendMappingSource getSource();

    PitchBendMappingWidget getWidgetType();
}
