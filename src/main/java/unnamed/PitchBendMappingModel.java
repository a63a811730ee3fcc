package unnamed;

/** A {@link PitchBendMapping} as the model sees it. */
public interface PitchBendMappingModel extends PitchBendMappingBaseModel {
}
